/*
 * Maps each accessibility description used by the player to a string resource id in StringRes, so
 * callers pick a label by constant and resolve its text from resources when it is used.
 * DefaultAccessibilityActions reads the id through getLabelRes and, for the ad progress, time
 * remaining, volume percent and video progress labels, formats the supplied values into the
 * resolved string.
 */
package com.yahoo.mobile.client.android.yvideosdk.accessibility;

import com.yahoo.mobile.client.android.yvideosdk.StringRes;

/**
 * Enum for Accesibility labels
 */
public enum AccessibilityLabel {

    PLAY(StringRes.acc_play),
    PAUSE(StringRes.acc_pause),
    TIME_REMAINING(StringRes.acc_time_remaining),
    SHOW_VOLUME_SLIDER(StringRes.acc_show_volume_slider),
    HIDE_VOLUME_SLIDER(StringRes.acc_hide_volume_slider),
    VOLUME_SLIDER_PERCENT(StringRes.acc_volume_slider_percent),
    VIDEO_PROGRESS(StringRes.acc_video_progress),
    AD_PROGRESS(StringRes.acc_ad_progress),
    AD_SLUG(StringRes.acc_ad_slug),
    AD_SLUG_MULTIPLE(StringRes.acc_ad_slug_multiple),

    FULLSCREEN_MODE(StringRes.acc_fullscreen_mode),
    WINDOWED_MODE(StringRes.acc_windowed_mode),
    TO_FULLSCREEN(StringRes.acc_to_fullscreen),
    TO_WINDOWED(StringRes.acc_to_windowed),

    CLOSED_CAPTIONS_ENABLED(StringRes.acc_closed_captions_enabled),
    CLOSED_CAPTIONS_DISABLED(StringRes.acc_closed_captions_disabled)
    ;

    private final int labelRes;

    AccessibilityLabel(int labelRes) {
        this.labelRes=labelRes;
    }

    /**
     * Package-private, so only code in this package reads the resource id.
     */
    final int getLabelRes() {
        return labelRes;
    }
}
