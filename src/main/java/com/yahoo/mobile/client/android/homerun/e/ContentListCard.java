/*
 * Card that only carries a list of stream content; it has no id, package, icon, type or title and
 * returns null or 0 for each.
 */
package com.yahoo.mobile.client.android.homerun.e;

import android.content.Context;

import com.yahoo.android.cards.model.Card;
import com.yahoo.doubleplay.model.content.Content;

import java.util.List;

public class ContentListCard extends Card {
    private List<Content> contents;

    public ContentListCard(List<Content> contents) {
        // The list reference is stored as given, so later changes by the caller show through
        // getContents.
        this.contents = contents;
    }

    public List<Content> getContents() {
        return this.contents;
    }

    @Override
    public String getId() {
        return null;
    }

    @Override
    public String getPackageName() {
        return null;
    }

    @Override
    public int getIconResId() {
        return 0;
    }

    @Override
    public String getCardType() {
        return null;
    }

    @Override
    public String getTitle(Context context) {
        return null;
    }
}
