package com.yahoo.mobile.client.share.android.ads.util;

import android.view.View;
import android.view.ViewGroup;

/**
 * Evaluate height animation.
 */
public class HeightEvaluator extends ViewValueEvaluator {
    public HeightEvaluator(View view) {
        super(view);
    }

    @Override
    protected void applyValue(float fraction, int height) {
        // Params are changed in place; ViewValueEvaluator requests the layout once this returns.
        ViewGroup.LayoutParams lp = view.getLayoutParams();

        if (fraction == 1.0f) {
            // animation finished: let the view size itself
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        } else {
            // follow the animated height in pixels
            lp.height = height;


        }
    }
}
