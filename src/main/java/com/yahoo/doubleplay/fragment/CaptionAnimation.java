package com.yahoo.doubleplay.fragment;

import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * Animation to animate the height of the caption view
 */
public class CaptionAnimation extends Animation {

    /** Scroll view to affect */
    private ScrollView scrollView;

    /** Text view to affect */
    private TextView textView;

    /** Height to start at */
    private int fromHeight;

    /** Height to end at */
    private int toHeight;

    /** Scroll y position to start at */
    private int startScrollY;

    /** Max lines to start at */
    private int fromLines;

    /** Lines to end at */
    private int toLines;

    /** Flag for animation direction */
    private boolean collapsing;

    /**
     * Constructor.
     * @param scrollView Scroll view to affect
     * @param textView Text view to affect
     * @param fromHeight Height to start at
     * @param toHeight Height to end at
     * @param fromLines Max lines to start at
     * @param toLines Max lines to end at
     * @param collapsing Flag for animation direction
     */
    public CaptionAnimation(ScrollView scrollView, TextView textView, int fromHeight,
                            int toHeight, int fromLines, int toLines, boolean collapsing) {
        this.scrollView = scrollView;
        this.textView = textView;
        this.fromHeight = fromHeight;
        this.toHeight = toHeight;
        // Captured once at construction. When not collapsing, the scroll eases from this position
        // back to 0.
        startScrollY = this.scrollView.getScrollY();
        this.fromLines = fromLines;
        this.toLines = toLines;
        this.collapsing = collapsing;
    }

    @Override
    public void applyTransformation(float interpolatedTime, Transformation t) {
        // Example: from 100 to 400 at interpolated time 0.5 gives 250, truncated to an int.
        int heightDelta = (int)(fromHeight + (toHeight - fromHeight) * interpolatedTime);
        // When collapsing, max lines step from fromLines to toLines; otherwise the scroll moves
        // toward the top instead.
        if (collapsing) {
            int linesDelta = (int) (fromLines + (toLines - fromLines) * interpolatedTime);
            textView.setMaxLines(linesDelta);
        } else {
            // Example: a start of 120 at time 0.25 gives 90, and the scroll reaches 0 at the end.
            int scrollYDelta = (int) (startScrollY - startScrollY * interpolatedTime);
            scrollView.smoothScrollTo(scrollView.getScrollX(), scrollYDelta);
        }
        scrollView.getLayoutParams().height = heightDelta;
        scrollView.requestLayout();
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        // Set in initialize, so it replaces any interpolator set earlier. With factor 1.5 the
        // change starts slowly and speeds up.
        setInterpolator(new AccelerateInterpolator(1.5f));
    }

    /**
     * The height changes on every frame, so bounds are reported as changing.
     */
    @Override
    public boolean willChangeBounds() {
        return true;
    }
}
