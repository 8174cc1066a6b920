package com.yahoo.mobile.client.share.util;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.View;

/**
 * Thin wrapper so callers need no API-level check of their own before announcing.
 */
public class AccessibilityUtil {

    /**
     * Announce a message to the user. Only works on API 16 or above. No-ops if API is < 16 or
     * if view is null.
     * @param view The view to use to send the accessibility event
     * @param message The message to announce for accessibility
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public static void announce(View view, String message) {
        // The version check is what keeps the call off devices below API 16; @TargetApi only
        // quiets lint.
        if (view != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            view.announceForAccessibility(message);
        }
    }

}
