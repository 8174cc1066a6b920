/*
 * On success, ignores the response body and starts VideoApi.searchVideos for the stored url, with
 * nextListener taking that search's result; on failure, frees the optional callback and reports a
 * load error through the owner.
 */
package com.yahoo.mobile.client.android.yvideosdk;

import com.yahoo.mobile.client.android.yvideosdk.data.ResponseCallback;
import com.yahoo.mobile.client.android.yvideosdk.data.VideoApi;

class StreamResponseListener implements ResponseCallback {

    final PlaybackController owner;
    final PlaybackListener callback;
    final String url;
    final ResponseCallback nextListener;

    StreamResponseListener(PlaybackController owner, PlaybackListener callback, String url, ResponseCallback nextListener) {
        this.owner = owner;
        this.callback = callback;
        this.url = url;
        this.nextListener = nextListener;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        if (callback != null) {
            callback.onReady();
        }
        owner.playerListener.onLoadError();
    }

    @Override
    public void onResponse(Object response) {
        // The long refresh interval is narrowed to int, so a value above Integer.MAX_VALUE wraps;
        // the new request replaces whatever owner.pendingAdRequest held.
        owner.pendingAdRequest = VideoApi.searchVideos(VideoManager.getInstance().getConfig(), url, nextListener, (int) VideoApi.init.getRefreshIntervalMillis(owner.getActivity()));
    }

}
