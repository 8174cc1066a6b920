/*
 * Maps player lifecycle callbacks to the controller's play-button and loading-spinner visibility,
 * logging each one. Playing, completion and both error callbacks hide both views. Pausing asks for
 * the play button, which the controller shows only when playback isn't completed, errored or
 * seekable and the media type is 1. Both error callbacks also send a pause report before hiding.
 */
package com.yahoo.mobile.client.share.android.ads.video;

import android.view.View;

import com.yahoo.mobile.client.android.yvideosdk.callbacks.PlayerSettings;
import com.yahoo.mobile.client.share.android.ads.core.Logger;

public class PlaybackListener implements PlayerSettings {
	private VideoAdController videoListener;
	private Logger logger;

	public PlaybackListener(VideoAdController videoListener, Logger logger) {
		this.videoListener = videoListener;
		this.logger = logger;
	}
	
	/**
	 * Preparing and prepared only log; visibility is left as it is.
	 */
	@Override
	public void onPreparing() {
		logger.logInfo("YMAdPlaybackListener", "video onPreparing");
	}
	
	@Override
	public void onPrepared() {
		logger.logInfo("YMAdPlaybackListener", "video onPreparing");
	}

	@Override
	public void onPlaying() {
		logger.logInfo("YMAdPlaybackListener", "video onPlaying");
		videoListener.setPlayButtonVisibility(View.GONE);
		videoListener.setLoadingSpinnerVisibility(View.GONE);
	}

	@Override
	public void onPaused() {
		logger.logInfo("YMAdPlaybackListener", "video onPaused");
		videoListener.setPlayButtonVisibility(View.VISIBLE);
		videoListener.setLoadingSpinnerVisibility(View.GONE);
	}

	@Override
	public void onPlayComplete() {
		logger.logInfo("YMAdPlaybackListener", "video onPlayComplete");
		videoListener.setPlayButtonVisibility(View.GONE);
		videoListener.setLoadingSpinnerVisibility(View.GONE);
	}

	@Override
	public void onPlaybackError() {
		logger.logInfo("YMAdPlaybackListener", "video onPlaybackError");
		// Sends error code 106001 through the ad view's event logger before the views are hidden.
		videoListener.reportPause();
		videoListener.setPlayButtonVisibility(View.GONE);
		videoListener.setLoadingSpinnerVisibility(View.GONE);
	}

	@Override
	public void onPlaybackFatalErrorEncountered() {
		logger.logInfo("YMAdPlaybackListener", "video onPlaybackFatalErrorEncountered");
		videoListener.reportPause();
		videoListener.setPlayButtonVisibility(View.GONE);
		videoListener.setLoadingSpinnerVisibility(View.GONE);
	}
}
