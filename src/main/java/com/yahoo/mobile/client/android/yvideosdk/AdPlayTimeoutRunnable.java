package com.yahoo.mobile.client.android.yvideosdk;

import com.yahoo.mobile.client.share.logging.AppLog;
import com.yahoo.videoads.constants.AdErrorType;

/**
 * A runnable that should be executed if the ad hasn't played within a certain amount of time
 */
class AdPlayTimeoutRunnable implements Runnable{
    final PlaybackController owner;

    AdPlayTimeoutRunnable(PlaybackController controller) {
        owner = controller;
    }

    @Override
    public void run() {
        // we're already released, don't do anything
        if (owner.playerState != PlayerState.Destroyed
                && owner.isAdPlaying()
                && owner.currentVideo != null) {
            AppLog.debug(PlaybackController.logTag, "Attempt to play ad took too long, skipping ad");

            // track that we're skipping this ad
            owner.trackAdEvent(AdErrorType.PlayBackError.name());

            // If no further ad plays, fall back to the content stream, showing the bitmap while it
            // loads.
            if (!owner.playNextAd()) {
                owner.viewManager.setBitmapShown(true);

                // false marks this as the content stream rather than an ad.
                owner.setCurrentStreamingUrl(owner.currentVideo.getStreamingUrl(), false);
            }
        }
    }
}
