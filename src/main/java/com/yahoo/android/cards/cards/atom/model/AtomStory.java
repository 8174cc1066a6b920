package com.yahoo.android.cards.cards.atom.model;

import com.yahoo.android.cards.cards.atom.NewsDigestCard;

/**
 * One story of the news digest: its title, the deep link that opens it, its category with the
 * category's colour, its poster image, its number in the digest (from 1) and its card.
 */
public class AtomStory {
    private final String title;
    private final String deeplink;
    private final String category;
    private final int color;
    private final String imageUrl;
    private final int index;
    private final NewsDigestCard card;

    public AtomStory(String title, String deeplink, String category, int color, String imageUrl, int index,
            NewsDigestCard card) {
        this.title = title;
        this.deeplink = deeplink;
        this.category = category;
        this.color = color;
        this.imageUrl = imageUrl;
        this.index = index;
        this.card = card;
    }

    public String getTitle() {
        return title;
    }

    public String getDeeplink() {
        return deeplink;
    }

    public String getCategory() {
        return category;
    }

    public int getColor() {
        return color;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getIndex() {
        return index;
    }

    public NewsDigestCard getCard() {
        return card;
    }
}
