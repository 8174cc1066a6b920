package com.yahoo.mobile.client.android.yvideosdk.ads;

import android.os.Handler;

import com.yahoo.mobile.client.android.yvideosdk.data.YVideo;
import com.yahoo.videoads.core.AdCallMetadata;
import com.yahoo.videoads.core.VideoAdsManager;

/**
 * Ad fetch task that requests ads from the VideoAdServer using the collected view statistics.
 */
final class NflAdTask extends AdFetchTask {

    final String sessionId;
    final Integer nonNflId;
    final Integer nflId;
    final Integer vevoId;
    final Integer warnerId;


    NflAdTask(
            YVideo video,
            AdListener listener,
            Handler timer,
            long timeout,
            String sessionId,
            Integer nonNflId,
            Integer nflId,
            Integer vevoId,
            Integer warnerId) {
        super(video, listener, timer, timeout);

        this.sessionId = sessionId;
        this.nonNflId = nonNflId;
        this.nflId = nflId;
        this.vevoId = vevoId;
        this.warnerId = warnerId;
    }


     //----- Template Method  API ------------------------------------------------------------------


     @Override
     protected Object doInBackground(Object[] params) {
         // Runs on the background thread; the returned queue reaches onPostExecute.
         return loadAds(params);
     }


     /**
     * Requests the ads for the view statistics of this task.
     * @return the queue of advertisements to be delivered to the application layer.
     */
    protected AdQueue loadAds(Object... params) {
        // sessionId is passed where buildViewStats takes the asset id.
        AdCallMetadata viewStats = AdHelper.buildViewStats(sessionId, nonNflId, nflId, vevoId, warnerId);
        // AdQueue drops invalid ads from the result and fires a NoAd beacon for each.
        return new AdQueue(VideoAdsManager.adCall(viewStats));
     }
}
