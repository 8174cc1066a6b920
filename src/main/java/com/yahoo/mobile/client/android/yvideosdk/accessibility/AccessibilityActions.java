/*
 * Contract for setting the spoken content descriptions of player controls and views, and for
 * announcing progress to accessibility services. Methods taking String varargs pass those values
 * into a formatted label, and DefaultAccessibilityActions implements each method by resolving an
 * AccessibilityLabel string for the view.
 */
package com.yahoo.mobile.client.android.yvideosdk.accessibility;

import android.view.View;

import com.yahoo.mobile.client.android.yvideosdk.ui.widget.AccessibilityAware;

/**
 * Accessibility helper methods for yvideo ui components
 */
public interface AccessibilityActions {

    void describeToWindowed(View v);

    void describeCaptions(View view, boolean show);

    /**
     * Sets accessibility text for Ad progress
     */
    void describeAdProgress(View view, String... secs);

    void announceProgress(AccessibilityAware accessibleView);

    void describeToFullscreen(View v);

    void describeTimeRemaining(View v, String... time);

    void describeShowVolume(View v);

    void describeVolumePercent(View v, String... percent);

    void describeHideVolume(View v);

    void describeVideoProgress(View v, String... timeWatched);

    void describePlay(View v);

    void describePause(View v);

    void describeWindowedMode(View view);

    void describeFullscreenMode(View view);
}
