/*
 * Callback that receives the volume slider's new state when it is shown or hidden.
 */
package com.yahoo.mobile.client.android.yvideosdk.ui;

public interface VolumeSliderStateListener {
    void onVolumeSliderStateChanged(VolumeSliderState volumeSliderState);
}
