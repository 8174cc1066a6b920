package com.yahoo.mobile.client.android.yvideosdk.ui;

/**
 * <p>View Provider for custom UI when video is in playback state.</p>
 */
public interface PlaybackOverlay extends Overlay {

}
