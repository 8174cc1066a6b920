package com.yahoo.mobile.client.android.yvideosdk.ui;

/**
 * <p>View Provider for custom UI when video is loading to play.</p>
 */
public interface LoadingOverlay extends Overlay {

}
