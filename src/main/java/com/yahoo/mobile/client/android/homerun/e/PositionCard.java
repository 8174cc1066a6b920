/*
 * Card that only carries an int position; every Card accessor it overrides returns null, or 0 for
 * the icon.
 */
package com.yahoo.mobile.client.android.homerun.e;

import android.content.Context;

import com.yahoo.android.cards.model.Card;

public class PositionCard extends Card {
    private int position;

    public PositionCard(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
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
