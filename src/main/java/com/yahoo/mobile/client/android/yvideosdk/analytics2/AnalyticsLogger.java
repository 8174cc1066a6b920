/*
 * Builds ComScore tracking URLs for video and ad playback events and sends them as GET requests on
 * a Volley queue that the caller supplies. logEvent checks its inputs and calls buildEventUrl,
 * which turns the event, the video metadata and the optional ad info into query parameters on the
 * given base URL. It then queues a StringRequest whose success and error listeners only write
 * debug logs. The single enum instance holds a clip counter shared by all callers: each VideoStart
 * that is queued advances it, and every later URL reports it.
 */
package com.yahoo.mobile.client.android.yvideosdk.analytics2;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.yahoo.ads.core.AdCallResponse;
import com.yahoo.mobile.client.android.yvideosdk.data.YVideo;
import com.yahoo.mobile.client.share.logging.AppLog;

import java.util.ArrayList;
import java.util.List;

/**
 * Enum singleton: the JVM creates INSTANCE once, and getInstance just returns it.
 */
public enum AnalyticsLogger {
    INSTANCE;

    /**
     * Number of VideoStart events queued so far. It starts at 0 and nothing here resets it, so it
     * grows for the life of the process.
     */
    private int clipCount;

    public static AnalyticsLogger getInstance() {
        return INSTANCE;
    }

    // Sends a ComScore tracking request for the event, built on the given base url
    public void logEvent(
            Context context,
            AnalyticsEvent event,
            YVideo video,
            AdCallResponse adInfo,
            RequestQueue requestQueue,
            String scurl) {
        AppLog.debug("ComScore", "Logging event attempt - " + event.name());
        // Nothing is sent unless the video is mid-roll and a queue, a context and a non-empty base
        // URL are all present. The null check on video comes first, so isMidRoll is never called
        // on null.
        if (video == null || !video.isMidRoll() || requestQueue == null || context == null || TextUtils.isEmpty(scurl)) {
            return;
        }

        String url = buildEventUrl(context, video, adInfo, event, scurl);
        Response.Listener<String> success = new EventSuccessListener(this, event);
        Response.ErrorListener error = new EventErrorListener(this, event);
        StringRequest request = new StringRequest(Request.Method.GET, url, success, error);

        requestQueue.add(request);
        // The counter is raised only after the URL is built and queued. So the first VideoStart
        // reports clip_number=0, and the events after it report 1.
        if (event == AnalyticsEvent.VideoStart) {
            clipCount++;
        }
        AppLog.debug("ComScore", "Logging event " + event.name()  + "\nurl=" + url);

    }

    /**
     * Maps the event to a stream_event value and adds ad fields for ad events. Artist lists are
     * joined with '|', and every other parameter comes from the video or is a fixed value.
     */
    private String buildEventUrl(Context context, YVideo video, AdCallResponse adInfo, AnalyticsEvent event, String scurl) {

        String adId = "";
        String adLoad = "no";
        String adType = "";
        String streamEvent = "";
        // Starts map to play, completions to end and a pause to pause. Every current constant is
        // covered, so streamEvent is not left empty.
        switch(event) {
            case AdStart:
            case VideoStart:
                streamEvent = "play";
                break;

            case VideoComplete:
            case AdComplete:
                streamEvent = "end";
                break;

            case VideoPaused:
                streamEvent = "pause";
                break;
        }

        // Only AdStart and AdComplete set ad data. For any other event adLoad stays no and adId
        // and adType stay empty, so the ad_id and ad_type parameters are left out below.
        switch (event) {
            case AdStart:
            case AdComplete:
                adId = adInfo == null ? "" : adInfo.getAdId();
                adLoad = "yes";
                adType = "preroll";
                break;
        }

        List<String> featuredArtists = video.getFeaturedArtists();
        List<String> artists = video.getArtists();

        // Featured artists come first, then the regular artists. The list stays null when both
        // lists are null, and ListJoiner.join turns that into an empty string.
        ArrayList<String> allArtists = null;

        // put all artists into a list
        if (featuredArtists != null) {
            allArtists = new ArrayList<>(featuredArtists);
        }
        if (artists != null) {
            if (allArtists == null) {
                allArtists = new ArrayList<>(artists);
            } else {
                allArtists.addAll(artists);
            }
        }

        // c4 is the first regular artist, not the first entry of the combined list, or empty when
        // there are no regular artists.
        String c4 = artists == null || artists.isEmpty() ? "" : artists.get(0);

        Uri.Builder b = Uri.parse(scurl).buildUpon();

        // appendQueryParameter percent-encodes each value, so spaces and '|' in titles and artist
        // lists are escaped. clip_length is the duration multiplied by 1000 as a long, for example
        // 215 becomes 215000.
        b = b.appendQueryParameter("c1", "19")
            .appendQueryParameter("c2", "YOUR_COMSCORE_CLIENT_ID")
            .appendQueryParameter("name", video.getTitle())
            .appendQueryParameter("ns_site", "vevo")
            .appendQueryParameter("_site", "syndication-vevo")
            .appendQueryParameter("ns_type", "hidden")
            .appendQueryParameter("all_artist", ListJoiner.join(allArtists, "|"))
            .appendQueryParameter("video_artist", ListJoiner.join(artists, "|"))
            .appendQueryParameter("c4", c4)
            .appendQueryParameter("ft_artist", ListJoiner.join(featuredArtists, "|"))
            .appendQueryParameter("video_id", video.getIsrc())
            .appendQueryParameter("clip_length", String.valueOf(video.getDuration() * 1000L))
            .appendQueryParameter("clip_number", String.valueOf(clipCount))
            .appendQueryParameter("stream_event", streamEvent)
            .appendQueryParameter("stream_volume", String.valueOf(DeviceUtils.getVolume(context)))
            .appendQueryParameter("syn_id", "YOUR_SYNDICATION_ID")
            .appendQueryParameter("video_playback_location", "App")
            .appendQueryParameter("device_name", "Android")
            .appendQueryParameter("device_type", "Android")
            .appendQueryParameter("ad_load", adLoad);

        // TextUtils.isEmpty also treats a null ad id from adInfo as empty, so a missing id leaves
        // the parameter out instead of sending null.
        if (!TextUtils.isEmpty(adId)) {
            b.appendQueryParameter("ad_id", adId);
        }

        if (!TextUtils.isEmpty(adType)) {
            b.appendQueryParameter("ad_type", adType);
        }

        return b.build().toString();
    }
}
