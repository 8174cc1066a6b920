package com.yahoo.mobile.client.share.android.ads.video;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.view.View;

import com.yahoo.mobile.client.android.yvideosdk.ui.fullscreen.WindowState;
import com.yahoo.mobile.client.android.yvideosdk.ui.fullscreen.WindowTransitionListener;

/**
 * Saves and restores the host activity's requested orientation around fullscreen, and keeps
 * controls, spinner and ad image in step with the window state.
 */
public class FullscreenListener implements WindowTransitionListener {

    final VideoAdController activity;

    public FullscreenListener(VideoAdController activity) {
        this.activity = activity;
    }

    /**
     * Callback when a window state transition is started.
     */
    @Override
    public void onTransitionStarted(final WindowState transitionTo) {
    	// The controller's context must be an Activity or this cast throws.
    	Activity theActivity = (Activity)activity.context; 
        if (transitionTo == WindowState.FULLSCREEN) {
        	// Saved before unlocking so that leaving fullscreen can restore it. Leaving without
        	// having entered restores the field's initial value.
        	activity.savedOrientation = theActivity.getRequestedOrientation();
        	theActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        } else {
        	theActivity.setRequestedOrientation(activity.savedOrientation);
        	activity.setLoadingSpinnerVisibility(View.GONE);
        }
    }

    /**
     * Callback when a window state transition is completed.
     */
    @Override
    public void onTransitionEnded(final WindowState transitionTo) {
    	if (transitionTo == WindowState.FULLSCREEN) {
        	activity.videoPlayer.showControls();
        	activity.autoPlayStarted = true;

        	activity.setLoadingSpinnerVisibility(View.VISIBLE);
    		activity.adView.getAdImage().setVisibility(View.VISIBLE);
        } else if (!activity.videoPlayer.isBuffering() && !activity.videoPlayer.hasError()) {
        	if (!activity.isAutoPlayAllowed() || !activity.isAutoPlayEnabled()) {
        		activity.videoPlayer.hideControls();
        	}

    		// Stops checkAutoPlay from restarting a video that is still playing after fullscreen
    		// ends.
    		if (activity.videoPlayer.isPlaying()) { activity.suppressAutoPlay = true; }
    		activity.adView.getAdImage().setVisibility(View.GONE);
        }
    }
}
