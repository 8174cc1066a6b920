/*
 * Handles the result of an ad lookup for a video. With no usable ad queue it reports ads as not
 * visible and starts the content engine. Otherwise it reports ads as visible and resumes with the
 * queue. In both cases the controller's ad schedule is ensured last.
 */
package com.yahoo.mobile.client.android.yvideosdk;

import com.yahoo.mobile.client.android.yvideosdk.ads.AdListener;
import com.yahoo.mobile.client.android.yvideosdk.ads.AdQueue;
import com.yahoo.mobile.client.android.yvideosdk.data.YVideo;
import com.yahoo.mobile.client.android.yvideosdk.player.PlayerType;
import com.yahoo.mobile.client.share.logging.AppLog;

class AdInfoCallback implements AdListener {
    final PlaybackController owner; // The owner player controller
    /**
     * May be null; each use below checks it first.
     */
    final PlaybackListener callback;
    final PlayerType playerType;

    AdInfoCallback(PlaybackController controller,
                   PlaybackListener listener,
                   PlayerType type) {
        owner = controller;
        callback = listener;
        playerType = type;
    }

    @Override
    public void onAdsLoaded(YVideo video, AdQueue queue) {
        // A null queue and an empty queue take the same no-ad path.
        if (queue == null || !queue.hasAds()) {
            AppLog.debug(PlaybackController.logTag, "onAdInfoReceived - no ad");

            if (callback != null) {
                callback.onVisibilityChanged(false);
            }

            owner.setEngineWithFallback(playerType, video);
        } else {
            AppLog.debug(PlaybackController.logTag, "onAdInfoReceived - with ad");

            if (callback != null) {
                callback.onVisibilityChanged(true);
            }

            owner.resumeWithAd(playerType, video, queue);
        }

        // Runs after either branch, so the schedule is ensured whether or not ads were found.
        owner.ensureAdSchedule();
    }
}
