package com.yahoo.doubleplay.fragment;

import android.os.Build;
import android.text.TextUtils;
import android.view.View;

import com.yahoo.mobile.client.share.logging.AppLog;

/**
 * {@code View.OnClickListener} for caption toggle click in {@link SlideshowPagerFragment}
 */
class CaptionToggleClickListener implements android.view.View.OnClickListener {

    /** Fragment that owns the caption view */
    final SlideshowPagerFragment fragment;

    /**
     * Constructor.
     * @param fragment Fragment that owns the caption view
     */
    CaptionToggleClickListener(SlideshowPagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Toggle the caption state
        int numLines = fragment.captionView.getLineCount();
        // Ellipsize is set by hand only on API 15 and lower; newer versions keep whatever the view
        // has.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
            setEllipsizeForLines(numLines);
        }
        toggleCaption(numLines);
    }

    /**
     * Apply an ellipsize setting based on the number of lines
     * @param numLines Lines the captions view currently has
     */
    private void setEllipsizeForLines(int numLines) {
        // Two lines or fewer fit the two-line collapsed caption, so no ellipsis is set; longer
        // text is cut at the end.
        if (numLines <= 2) {
            fragment.captionView.setEllipsize(null);
        } else {
            fragment.captionView.setEllipsize(TextUtils.TruncateAt.END);
        }
    }

    /**
     * Helper to set heights on the appropriate views
     * @param height Height in pixels
     * @param maxLines Maximum number of lines for the caption view
     */
    private void applyCaptionHeight(int height, int maxLines) {
        // Used only when the animation cannot run: scrolls back to the top, then jumps straight to
        // the final height and line limit.
        fragment.captionScroll.smoothScrollTo(fragment.captionScroll.getScrollX(), 0);
        fragment.captionScroll.getLayoutParams().height = height;
        fragment.captionView.setMaxLines(maxLines);
        fragment.captionScroll.requestLayout();
    }

    /**
     * Toggle the caption state to collapsed or expanded
     * @param numLines Number of lines in the current caption
     */
    @SuppressWarnings("deprecation")
    private void toggleCaption(int numLines) {
        if (fragment.captionExpanded && !fragment.captionView.isTruncated()) {
            // Don't allow state toggle by tapping a short caption
            return;
        }
        // Save the current state
        boolean wasExpanded = fragment.captionExpanded;
        int startHeight = -1, endHeight = -1;
        // Cached heights are measured on the first toggle taking this branch. A negative value
        // means not yet measured.
        if (fragment.captionExpanded) {
            if (fragment.collapsedHeight < 0) {
                fragment.collapsedHeight = fragment.captionView.getHeight();
            }
            startHeight = fragment.collapsedHeight;
            if (fragment.fullHeight < 0) {
                // Full height is the read more height plus the caption's bottom padding
                fragment.fullHeight = fragment.readMoreView.getHeight() + fragment.captionView.getCompoundPaddingBottom();

                // Hide the read more view once its height has been measured
                fragment.readMoreView.setVisibility(View.GONE);
            }
            // Example: with fullHeight 500 and maxHeight 300, the caption animates to 300.
            if (fragment.fullHeight > fragment.maxHeight) {
                endHeight = fragment.maxHeight;
            } else {
                endHeight = fragment.fullHeight;
            }
        } else {
            // Starts from the scroll view's current height and returns to the cached collapsed
            // height.
            startHeight = fragment.captionScroll.getLayoutParams().height;
            endHeight = fragment.collapsedHeight;
        }

        // Update our expanded flag
        fragment.captionExpanded = !fragment.captionExpanded;

        // The flag is already flipped here, so updateCaptionState in finally sees the new state
        // whether or not the animation started.
        try {
            // Create and execute the caption animation
            CaptionAnimation animation = new CaptionAnimation(fragment.captionScroll, fragment.captionView,
                    startHeight, endHeight, 2, Integer.MAX_VALUE, wasExpanded);
            animation.setAnimationListener(new CaptionAnimationListener(this));
            animation.setDuration(300L);
            fragment.captionScroll.startAnimation(animation);
        } catch (Exception e) {
            AppLog.error("SlideshowPagerFragment",
                "Error trying to animate caption: " + e.getMessage());
            // The fallback matches the animation's end state: unlimited lines when wasExpanded,
            // otherwise two.
            int maxLines = 2;
            if (wasExpanded) {
                maxLines = Integer.MAX_VALUE;
            }
            applyCaptionHeight(endHeight, maxLines);
        } finally {
            fragment.updateCaptionState(fragment.captionExpanded, true);
        }
    }
}
