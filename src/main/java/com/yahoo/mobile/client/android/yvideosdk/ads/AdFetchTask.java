package com.yahoo.mobile.client.android.yvideosdk.ads;

import android.os.AsyncTask;
import android.os.Handler;

import com.yahoo.mobile.client.android.yvideosdk.data.YVideo;

/**
 * Base AsyncTask for fetching ads. Schedules a timeout when started and delivers the resulting
 * ad queue to the listener.
 */
public abstract class AdFetchTask extends AsyncTask {

    //----- Instance Variables --------------------------------------------------------------------


    YVideo video;
    AdListener listener;

    private Handler handler;
    private long timeoutMillis;
    private Runnable timeoutRunnable;


    //----- Class Definition ----------------------------------------------------------------------


    /**
     * Base constructor.
     *
     * @param video the video the ads are fetched for
     * @param listener notified with the fetched ads
     */
    AdFetchTask(YVideo video, AdListener listener, Handler handler, long timeoutMillis) {
        this.video = video;
        this.listener = listener;
        this.handler = handler;
        this.timeoutMillis = timeoutMillis;
    }


    //----- AsyncTask API -------------------------------------------------------------------------


    @Override
    protected void onPreExecute() {
        super.onPreExecute();

        timeoutRunnable = new AdTimeoutRunnable(this);
        // The timeout starts when the task is executed, not when the background work begins.
        handler.postDelayed(timeoutRunnable, timeoutMillis);
    }


    /**
     * Delivers the result of the background work.
     *
     * @param object the ad queue to be delivered to the View application layer
     */
    @Override
    protected void onPostExecute(Object object) {
        // The cast expects doInBackground to return an AdQueue; a null result is delivered as
        // null.
        deliverAds((AdQueue) object);
    }


    @Override
    protected void onCancelled() {
        // AsyncTask calls this instead of onPostExecute after a cancel, so the timeout has to be
        // removed here as well.
        super.onCancelled();

        // Remove timeout callback
        handler.removeCallbacks(timeoutRunnable);
    }


    //----- Helper API ----------------------------------------------------------------------------


    protected void deliverAds(AdQueue adQueue) {

        // Calls AsyncTask's own onPostExecute before the timeout is removed and the listener
        // notified.
        super.onPostExecute(adQueue);

        // Remove timeout callback
        handler.removeCallbacks(timeoutRunnable);

        // With no listener the result is dropped.
        if (listener != null) {
            listener.onAdsLoaded(video, adQueue);
        }
    }
}
