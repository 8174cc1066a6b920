package com.yahoo.mobile.client.android.yvideosdk.ads;

import android.os.Handler;

import com.yahoo.mobile.client.android.yvideosdk.data.YVideo;
import com.yahoo.videoads.core.VideoAdsManager;

/**
 * Ad fetch task that retrieves the ads for a given ad id.
 */
final class AdIdTask extends AdFetchTask {

    final Integer adId;


    AdIdTask(YVideo video, AdListener listener, Handler timer, long timeout, Integer adId) {
        super(video, listener, timer, timeout);

        this.adId = adId;
    }


     //----- Template Method  API ------------------------------------------------------------------


     @Override
     protected Object doInBackground(Object[] params) {
         // Runs on the background thread; the returned queue reaches onPostExecute.
         return loadAds(params);
     }


     /**
      * Retrieves the ads for the ad id of this task.
      * @return the queue of advertisements to be delivered to the application layer.
      */
     protected AdQueue loadAds(Object... params) {
         // AdQueue filters the retrieved ads the same way as for NflAdTask.
         return new AdQueue(VideoAdsManager.retrieveMultipleAds(adId));
     }
}
