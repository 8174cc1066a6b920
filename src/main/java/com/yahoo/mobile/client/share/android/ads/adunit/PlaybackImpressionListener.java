package com.yahoo.mobile.client.share.android.ads.adunit;

import com.yahoo.mobile.client.android.yvideosdk.callbacks.ProgressListener;
import com.yahoo.mobile.client.share.android.ads.video.VideoControl;

/**
 * Implementation of ProgressListener interface which sends event after a certain time has passed
 */
public class PlaybackImpressionListener implements ProgressListener {

	long thresholdMillis;
	VideoControl listener;
	boolean impressionSent;

	public PlaybackImpressionListener(VideoControl listener, int seconds) {
		impressionSent = false;
		this.listener = listener;
		// The multiplication is done in int, so values above 2,147,483 seconds overflow before
		// widening. For example, 3 seconds gives 3000.
		thresholdMillis = seconds * 1000;
	}

	@Override
	public void onProgress(long msec, long duration) {
		// At most one event fires per pass through the video. The flag is re-armed below when
		// progress reaches the end.
		if (!impressionSent && msec >= thresholdMillis) {
			listener.addEvent(5, null);
			impressionSent = true;
		}
		// Only progress exactly equal to the duration re-arms the event.
		if (msec == duration) {
			// new event when we loop back, so more impressions
			impressionSent = false;
		}
	}
}
