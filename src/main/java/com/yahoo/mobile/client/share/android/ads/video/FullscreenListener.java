/*
 * Reacts to the video player switching between fullscreen and windowed by changing the host
 * activity's orientation and the controller's spinner, controls, ad image and auto-play flags. On
 * entering fullscreen, the start callback saves the requested orientation and unlocks it; on
 * leaving, it restores the saved value. It works directly on the controller's package-level
 * fields, so it shares their state with VideoAdController.
 */
package com.yahoo.mobile.client.share.android.ads.video;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.view.View;

import com.yahoo.mobile.client.android.yvideosdk.ui.fullscreen.WindowState;
import com.yahoo.mobile.client.android.yvideosdk.ui.fullscreen.WindowTransitionListener;

public class FullscreenListener implements WindowTransitionListener {

    final VideoAdController controller;

    public FullscreenListener(VideoAdController controller) {
        this.controller = controller;
    }

    /**
     * Callback when a window state transition is started.
     */
    @Override
    public void onTransitionStarted(final WindowState transitionTo) {
    	// The controller's context must be an Activity, or this cast throws ClassCastException.
    	Activity theActivity = (Activity)controller.context; 
        if (transitionTo == WindowState.FULLSCREEN) {
        	// Saved before unlocking so that the windowed branch can restore the same value later.
        	controller.savedOrientation = theActivity.getRequestedOrientation();
        	theActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        } else {
        	theActivity.setRequestedOrientation(controller.savedOrientation);
        	controller.setLoadingSpinnerVisibility(View.GONE);
        }
    }

    /**
     * Callback when a window state transition is completed.
     */
    @Override
    public void onTransitionEnded(final WindowState transitionTo) {
    	if (transitionTo == WindowState.FULLSCREEN) {
        	controller.videoPlayer.showControls();
        	controller.autoPlayStarted = true;

        	// The spinner is still shown only if playback isn't completed, errored or seekable, as
        	// setLoadingSpinnerVisibility decides.
        	controller.setLoadingSpinnerVisibility(View.VISIBLE);
    		controller.adView.getAdImage().setVisibility(View.VISIBLE);
        } else if (!controller.videoPlayer.isBuffering() && !controller.videoPlayer.hasError()) {
        	// Controls stay shown only when the control is ready and its isFullscreen also reports
        	// true.
        	if (!controller.isAutoPlayAllowed() || !controller.isAutoPlayEnabled()) {
        		controller.videoPlayer.hideControls();
        	}

    		// Stops checkAutoPlay from acting again after the user returns from fullscreen while
    		// the video plays, until loadVideoInfo clears the flag.
    		if (controller.videoPlayer.isPlaying()) { controller.suppressAutoPlay = true; }
    		controller.adView.getAdImage().setVisibility(View.GONE);
        }
    }
}
