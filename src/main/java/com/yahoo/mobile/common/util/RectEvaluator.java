package com.yahoo.mobile.common.util;

import android.graphics.Rect;

import com.nineoldandroids.animation.TypeEvaluator;

/**
 * This evaluator can be used to perform type interpolation between integer values
 * in a Rect object.
 */
final class RectEvaluator implements TypeEvaluator<Rect> {

    /**
     * Returns a new Rect on every call, and neither input is changed. Each edge is interpolated on
     * its own.
     */
    @Override
    public Rect evaluate(float pFraction, Rect pStartValue, Rect pEndValue) {
        return new Rect(interpolate(pStartValue.left, pEndValue.left, pFraction),
                interpolate(pStartValue.top, pEndValue.top, pFraction),
                interpolate(pStartValue.right, pEndValue.right, pFraction),
                interpolate(pStartValue.bottom, pEndValue.bottom, pFraction));
    }

    /**
     * This function returns the calculated in-between value
     * given the start and end values and the elapsed fraction of
     * the animation.
     * The calculation here is a simple linear interpolation.
     *
     * @param pStart    The start value.
     * @param pEnd      The end value.
     * @param pFraction The elapsed fraction (0-1) of the animation.
     * @return An interpolated value between pStart and pEnd, given the
     * fraction passed in.
     */
    public int interpolate(int pStart, int pEnd, float pFraction) {
        // Linear interpolation, with the cast truncating toward zero. For example, (10, 30, 0.25)
        // gives 15, and (0, -3, 0.5) gives -1, not -2.
        return (int) (pStart + pFraction * (pEnd - pStart));
    }

}
