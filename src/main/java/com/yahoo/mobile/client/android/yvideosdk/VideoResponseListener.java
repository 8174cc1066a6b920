/*
 * Handles the result of a video lookup: a usable result goes on to owner.requestAd with the video,
 * its JSON string and the stored PlayerType; otherwise the same error path as a failed request
 * runs.
 */
package com.yahoo.mobile.client.android.yvideosdk;

import android.text.TextUtils;

import com.yahoo.mobile.client.android.yvideosdk.data.ResponseCallback;
import com.yahoo.mobile.client.android.yvideosdk.data.VideoResult;
import com.yahoo.mobile.client.android.yvideosdk.data.YVideo;
import com.yahoo.mobile.client.android.yvideosdk.player.PlayerType;

class VideoResponseListener implements ResponseCallback {

    final PlaybackController owner;
    final PlaybackListener callback;
    final PlayerType request;

    VideoResponseListener(PlaybackController owner, PlaybackListener callback, PlayerType request) {
        this.owner = owner;
        this.callback = callback;
        this.request = request;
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
        // The cast assumes the request delivers a VideoResult; any other object throws
        // ClassCastException here.
        VideoResult videoResult = (VideoResult) response;
        YVideo videoMeta = videoResult.getVideo();
        String jsonTelemetry = videoResult.getJson();

        // Usable means non-null metadata whose streaming url is neither null nor empty.
        if (videoMeta != null && !TextUtils.isEmpty(videoMeta.getStreamingUrl())) {
            owner.requestAd(videoMeta, jsonTelemetry, null, request, callback, true);
        } else {
            if (callback != null) {
                callback.onReady();
            }
            owner.playerListener.onLoadError();
        }
    }

}
