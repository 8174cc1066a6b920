/*
 * Whether the volume slider is hidden or shown.
 */
package com.yahoo.mobile.client.android.yvideosdk.ui;

public enum VolumeSliderState {
    Hidden, Shown
}
