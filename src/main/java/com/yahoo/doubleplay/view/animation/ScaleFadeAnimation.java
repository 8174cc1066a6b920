/*
 * Builds a 300 ms scale animation around the view's centre. create(true) grows the view from 0 to
 * 1, and create(false) shrinks it from 1 to 0.
 */
package com.yahoo.doubleplay.view.animation;

import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.ScaleAnimation;

public class ScaleFadeAnimation extends ScaleAnimation {

    private ScaleFadeAnimation(boolean show, float fromX, float toX, float fromY, float toY, int pivotXType,
            float pivotXValue, int pivotYType, float pivotYValue) {
        super(fromX, toX, fromY, toY, pivotXType, pivotXValue, pivotYType, pivotYValue);
        // Showing decelerates into full size, while hiding accelerates away with factor 1.
        setInterpolator(show ? new DecelerateInterpolator() : new AccelerateInterpolator(1f));
        setDuration(300);
    }

    public static ScaleFadeAnimation create(boolean show) {
        final float fromX, toX, fromY, toY;
        if (show) {
            fromX = fromY = 0;
            toX = toY = 1;
        } else {
            fromX = fromY = 1;
            toX = toY = 0;
        }

        // RELATIVE_TO_SELF with 0.5 puts both pivots at the view's own centre.
        return new ScaleFadeAnimation(show, fromX, toX, fromY, toY, RELATIVE_TO_SELF, 0.5f, RELATIVE_TO_SELF, 0.5f);
    }
}
