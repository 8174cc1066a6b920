/*
 * Result of a search: the first video found, plus the raw JSON text of the whole reply.
 */
package com.yahoo.mobile.client.android.yvideosdk.data;

public class VideoResult {

    YVideo video;
    String json;

    VideoResult(YVideo video, String json) {
        this.video = video;
        this.json = json;
    }

    public YVideo getVideo() {
        return video;
    }

    public String getJson() {
        return json;
    }

}
