/*
 * Runs on the fetch task's handler once the timeout scheduled in onPreExecute elapses. It fires a
 * TimeOut beacon if the ads manager is bootstrapped, cancels the task, and gives the listener a
 * null ad queue. deliverAds removes this callback, so a successful delivery that arrives first
 * prevents it from running.
 */
package com.yahoo.mobile.client.android.yvideosdk.ads;

import com.yahoo.mobile.client.share.logging.AppLog;
import com.yahoo.videoads.constants.AdErrorType;
import com.yahoo.videoads.core.VideoAdsManager;

/**
 * Cancels an ad fetch task that timed out and notifies its listener without ads.
 */
class AdTimeoutRunnable implements Runnable {

    final AdFetchTask task;

    AdTimeoutRunnable(AdFetchTask task) {
        this.task = task;
    }


    @Override
    public void run() {

        AppLog.debug(AdHelper.TAG, "Get ad url request timeout!");
        if (VideoAdsManager.isBootstrapped()) {
            VideoAdsManager.fireBeacon(AdErrorType.TimeOut.name(), null);
        }

        task.cancel(true);
        if (task.listener != null) {
           task.listener.onAdsLoaded(task.video, null);
        }
    }
}
