package com.yahoo.mobile.common.views;

import android.net.Uri;
import android.view.View;

import com.yahoo.android.cards.cards.atom.NewsDigestCard;
import com.yahoo.android.cards.cards.atom.model.AtomStory;
import com.yahoo.mobile.client.android.homerun.d.BigTopCardManager;

/**
 * Opens the story that the news header shows in the news digest app, or offers to install it.
 */
class NewsCardClickListener implements View.OnClickListener {
    final BigTopNewsCard view;
    final NewsDigestCard card;

    NewsCardClickListener(BigTopNewsCard view, NewsDigestCard card) {
        this.view = view;
        this.card = card;
    }

    @Override
    public void onClick(View v) {
        if (view.contents == null || view.contents.length == 0) {
            return;
        }
        AtomStory story = view.contents[Math.min(view.currentIndex, view.contents.length - 1)];
        String deeplink = story.getDeeplink() != null ? story.getDeeplink() : card.getDeeplink();
        BigTopCardManager.getInstance().openCard(v.getContext(), card,
                deeplink == null ? null : Uri.parse(deeplink), deeplink);
    }
}
