/*
 * Turns the player's progress markers into ad events on the shared video control. START records a
 * layout with the ad's size, the inverted fullscreen state and the playing flag under event type
 * 4, sets completed and turns auto-play off. FIRST, SECOND, THIRD and COMPLETE each record a
 * spacing layout with that marker's percent under type 6, and COMPLETE turns auto-play back on.
 * Other markers record nothing.
 */
package com.yahoo.mobile.client.share.android.ads.video;

import com.yahoo.mobile.client.android.yvideosdk.tracking.ProgressCallback;
import com.yahoo.mobile.client.android.yvideosdk.tracking.ProgressMarker;
import com.yahoo.mobile.client.android.yvideosdk.ui.fullscreen.WindowState;
import com.yahoo.mobile.client.share.android.ads.core.AdAction;
import com.yahoo.mobile.client.share.android.ads.core.AdLayout;

public class PlaybackEventListener implements ProgressCallback {
	private AdAction ad;
	private VideoControl controls;
	private VideoAdController adView;

	public PlaybackEventListener(AdAction ad, VideoControl controls, VideoAdController adView) {
		this.ad = ad;
		this.controls = controls;
		this.adView = adView;
	}

	@Override
	public void onMarkerReached(ProgressMarker marker) {
		// Read once per marker; START passes its inverse for both of its windowed-related layout
		// flags.
		boolean isFullscreen = controls.getPlayer().getFullscreenMode() == WindowState.FULLSCREEN;

		switch (marker) {
		case START: {
			AdLayout layout = AdLayout.createWithOptions(false, !isFullscreen, ad.getHeight(), ad.getWidth(), !isFullscreen, controls.isPlaying());
			controls.addEvent(4, layout);
			// Once this is true, the controller turns VISIBLE requests for the play button and
			// loading spinner into GONE.
			controls.setCompleted(true);
			controls.setAutoPlay(false);

			break;
		}
		case FIRST: {
			AdLayout layout = AdLayout.createWithSpacing(ProgressMarker.FIRST.getPercent(), isFullscreen);
			controls.addEvent(6, layout);

			break;
		}
		case SECOND: {
			AdLayout layout = AdLayout.createWithSpacing(ProgressMarker.SECOND.getPercent(), isFullscreen);
			controls.addEvent(6, layout);

			break;
		}
		case THIRD: {
			AdLayout layout = AdLayout.createWithSpacing(ProgressMarker.THIRD.getPercent(), isFullscreen);
			controls.addEvent(6, layout);

			break;
		}
		case COMPLETE: {
			AdLayout layout = AdLayout.createWithSpacing(ProgressMarker.COMPLETE.getPercent(), isFullscreen);
			controls.addEvent(6, layout);

			controls.setAutoPlay(true);

			break;
		}
		}
	}

}
