/*
 * Animates one margin of a view: each evaluated integer goes to AdsUtils.setMargin with the stored
 * side code, and the base class then requests a layout.
 */
package com.yahoo.mobile.client.share.android.ads.util;

import android.view.View;

public class MarginEvaluator extends ViewValueEvaluator {
    private final int side;

    public MarginEvaluator(View view, int side) {
        super(view);
        this.side = side;
    }

    @Override
    protected void applyValue(float fraction, int margin) {
        AdsUtils.setMargin(view, side, margin);
    }
}
