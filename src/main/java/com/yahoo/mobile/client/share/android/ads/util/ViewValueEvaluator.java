package com.yahoo.mobile.client.share.android.ads.util;

import android.view.View;

public abstract class ViewValueEvaluator extends com.nineoldandroids.animation.IntEvaluator {

    protected final View view;

    public ViewValueEvaluator(View view) {
        this.view = view;
    }

    @Override
    public Integer evaluate(float fraction, Integer startValue, Integer endValue) {
        // The value is applied to the view before the layout request, so the next layout pass sees
        // it; it is returned unchanged.
        Integer value = super.evaluate(fraction, startValue, endValue);
        applyValue(fraction, value.intValue());

        view.requestLayout();

        return value;
    }

    /**
     * Apply for particular view evaluated value
     * @param fraction animation fraction
     * @param value already evaluated value between the start and end values
     */
    protected abstract void applyValue(float fraction, int value);
}
