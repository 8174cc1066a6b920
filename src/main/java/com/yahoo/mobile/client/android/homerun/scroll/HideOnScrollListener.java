package com.yahoo.mobile.client.android.homerun.scroll;

import android.view.View;
import android.widget.AbsListView;

import com.yahoo.mobile.client.android.homerun.helpers.ScrollOffsets;

/**
 * A scroll listener that translates a particular view up and down as the user scrolls.
 */
public class HideOnScrollListener implements AbsListView.OnScrollListener {

    private AbsListView.OnScrollListener delegate;

    private final View view;
    private final int minTranslation;
    private final int extraScroll;

    private int lastScrollPosition = 0;
    private int currentTranslation = 0;
    /**
     * Slightly negative so that getTranslationY is nonzero afterwards, which lets the next
     * downward scroll take the moving branch.
     */
    private float hideNudge = -0.01f;

    HideOnScrollListener(HideOnScrollBuilder builder) {
        this.view = builder.view;
        this.minTranslation = builder.minTranslation;
        this.extraScroll = builder.extraScroll;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (delegate != null) {
            delegate.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
            int totalItemCount) {

        // The delegate runs before this listener moves its view.
        if (delegate != null) {
            delegate.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }

        final int newScrollPosition = ScrollOffsets.computeScrollOffset(view);
        // Positive when scrolling up, negative when scrolling down. An offset going from 100 to
        // 130 gives -30.
        int scrollDifference = lastScrollPosition - newScrollPosition;

        // Only update views if there's a change in scroll position
        if (scrollDifference != 0) {

            // Scroll offset past which the view may be hidden
            int extraScrollPoint = extraScroll + minTranslation;
            // Scrolling down to see more content
            if (scrollDifference < 0) {

                // With extraScroll 200 and minTranslation -100 the threshold is 100, so the view
                // starts hiding only past offset 100.
                if (newScrollPosition > extraScrollPoint) {
                    if (this.view.getTranslationY() != 0) {
                        // Move the view up, clamped at minTranslation
                        currentTranslation =
                                Math.max(scrollDifference + currentTranslation, minTranslation);
                        // Translation -20 with a 30px downward scroll gives max(-50, -100) = -50.
                        this.view.setTranslationY(currentTranslation);

                    } else {
                        // Nudge the view by a very small amount instead of leaving it at 0
                        this.view.setTranslationY(hideNudge);
                        // The nudge is not tracked, so the next move starts counting from 0.
                        currentTranslation = 0;
                    }
                }
            } else {
                // Scrolling up: bring the view back, clamped to [minTranslation, 0]
                currentTranslation =
                        Math.min(Math.max(scrollDifference + currentTranslation, minTranslation),
                                0);
                // Upward scrolling restores the view at any offset. For example, -50 with +80
                // gives min(30, 0) = 0.
                this.view.setTranslationY(currentTranslation);
            }

        }

        // Updated even when nothing moved, so each call compares against the previous one.
        lastScrollPosition = newScrollPosition;
    }

    public void setDelegate(AbsListView.OnScrollListener delegate) {
        this.delegate = delegate;
    }
}
