/*
 * Sets content descriptions on player views by resolving an AccessibilityLabel's string resource
 * and formatting any supplied values into it, and throttles spoken progress announcements. Most
 * describe methods go through setFormattedDescription, then setDescriptionRes, then
 * applyDescription, while the two mode methods use setDescription, which resolves the string
 * through the view's Context instead. A null view or label makes these helpers do nothing. The
 * announcement time is static, so every instance shares one throttle.
 */
package com.yahoo.mobile.client.android.yvideosdk.accessibility;

import android.content.res.Resources;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;

import com.yahoo.mobile.client.android.yvideosdk.ui.widget.AccessibilityAware;
import com.yahoo.mobile.client.share.util.AccessibilityUtil;

/**
 * Default implementation of accessibility actions
 */
public class DefaultAccessibilityActions extends AccessibilityUtil implements AccessibilityActions{

    @Override
    public void describeToWindowed(View v) {
        setFormattedDescription(v, AccessibilityLabel.TO_WINDOWED);
    }

    @Override
    public void describeToFullscreen(View v) {
        setFormattedDescription(v, AccessibilityLabel.TO_FULLSCREEN);
    }

    @Override
    public void describeAdProgress(View v, String... secs) {
        setFormattedDescription(v, AccessibilityLabel.AD_PROGRESS, secs);
    }

    @Override
    public void describeTimeRemaining(View v, String... time) {
        setFormattedDescription(v, AccessibilityLabel.TIME_REMAINING, time);
    }

    @Override
    public void describeCaptions(View v, boolean show) {
        // show true selects CLOSED_CAPTIONS_ENABLED and false selects CLOSED_CAPTIONS_DISABLED.
        AccessibilityLabel desc = show ? AccessibilityLabel.CLOSED_CAPTIONS_ENABLED :
                AccessibilityLabel.CLOSED_CAPTIONS_DISABLED;
        setFormattedDescription(v, desc);
    }

    /**
     * providing support for show volume accessibility
     * @param v
     */
    @Override
    public void describeShowVolume(View v) {
        setFormattedDescription(v, AccessibilityLabel.SHOW_VOLUME_SLIDER);
    }
    @Override
    public void describeHideVolume(View v) {
        setFormattedDescription(v, AccessibilityLabel.HIDE_VOLUME_SLIDER);
    }

    @Override
    public void describeVolumePercent(View v, String... percent) {
        setFormattedDescription(v, AccessibilityLabel.VOLUME_SLIDER_PERCENT, percent);
    }

    /**
     * providing support for publishing current video progress
     * @param v
     */
    @Override
    public void describeVideoProgress(View v, String... timeWatched) {
        setFormattedDescription(v, AccessibilityLabel.VIDEO_PROGRESS, timeWatched);
    }

    /**
     * providing support for describing play
     * @param v
     */
    @Override
    public void describePlay(View v) {
        setFormattedDescription(v, AccessibilityLabel.PLAY);
    }

    /**
     * providing support for describing pause
     * @param v
     */
    @Override
    public void describePause(View v) {
        setFormattedDescription(v, AccessibilityLabel.PAUSE);
    }
    /**
     * providing support for describing videos in windowed mode
     * @param v
     */
    @Override
    public void describeWindowedMode(View v) {
        setDescription(v, AccessibilityLabel.WINDOWED_MODE);
    }

    /**
     * providing support for describing videos in fullscreen mode
     * @param v
     */
    @Override
    public void describeFullscreenMode(View v) {
        setDescription(v, AccessibilityLabel.FULLSCREEN_MODE);
    }

    /**
     * Wall-clock millis of the last announcement, static so the 3-second limit applies across all
     * instances; it starts at 0, so the first focused call passes the check.
     */
    private static long lastAnnounceTime;
    @Override
    public void announceProgress(AccessibilityAware accessibleView) {
        // announce at most once every 3 seconds
        if (accessibleView.isAccessibilityFocused() && ((System.currentTimeMillis() - lastAnnounceTime) > 3000)) {
            lastAnnounceTime = System.currentTimeMillis();
            // Sends a focus event so the accessibility service reads the view again; for example,
            // after an announcement at 10000 ms a call at 12500 is skipped (2500 is not over 3000)
            // and one at 13001 announces.
            accessibleView.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED);
        }
    }

    /**
     * Unlike setFormattedDescription, this resolves the text through the view's Context and does
     * not check the label for null.
     */
    private void setDescription(View view, AccessibilityLabel acc) {
        if (view != null) {
            applyDescription(view, view.getContext().getString(acc.getLabelRes()));
        }
    }

    /*******************************************************************************/
    /*******************Accessibility set utility methods****************************/
    /******************************************************************************/

    private static void setFormattedDescription(View view, AccessibilityLabel desc,
                                                String... args) {
        if (desc != null) {
            setDescriptionRes(view, desc.getLabelRes(), args);
        }
    }

    private static void setDescriptionRes(View view, int resId, String... args) {
        if (view != null) {
            // A null Resources skips the update, leaving the view's previous description in place.
            Resources res = view.getResources();
            if (res != null) {
                applyDescription(view, res.getString(resId), args);
            }
        }
    }

    private static void applyDescription(View view, String description, String... args) {
        if (view != null) {
            // A varargs call with no values passes an empty array, not null, so strings from calls
            // without values still go through String.format; supplied values fill the format
            // specifiers in order, so a label containing one %s with args {"12"} gets 12 in its
            // place.
            view.setContentDescription(args != null ? String.format(description, args) : description);
        }
    }
}
