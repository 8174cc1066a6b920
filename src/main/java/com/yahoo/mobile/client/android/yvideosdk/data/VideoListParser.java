/*
 * Turns a JSON response into YVideo objects: parseVideos walks videos.result and parseVideo fills
 * a YVideoBuilder for each entry. Title, streaming URL and id are required, so a JSONException
 * from any entry aborts the whole list. Ad data, meta and thumbnails are each parsed in their own
 * try block and skipped on failure, so the video is still built without them.
 */
package com.yahoo.mobile.client.android.yvideosdk.data;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.yahoo.mobile.client.share.logging.AppLog;

class VideoListParser {
    private static final String tag = VideoListParser.class.getSimpleName();

    /**
     * Requires response.videos to be an object holding a "result" array, or this throws. Output
     * order follows the array, and an empty array gives an empty list.
     */
    static ArrayList<YVideo> parseVideos(JSONObject response) throws JSONException {
        JSONObject videos = response.getJSONObject("videos");

        JSONArray videoList = videos.getJSONArray("result");

        // Parse the video list.
        ArrayList<YVideo> retVal = new ArrayList<>();
        for (int i = 0; i < videoList.length(); i++) {
            retVal.add(parseVideo(videoList.getJSONObject(i)));
        }

        return retVal;
    }

    private static YVideo parseVideo(JSONObject value) throws JSONException {
        // Missing publish_time gives "", missing duration 0, and missing event_type the on-demand
        // value 0. Any other event_type than 0 or 1 throws IllegalArgumentException out of
        // parseVideos, since it is not a JSONException.
        YVideoBuilder builder = YVideo.builder()
                .setTitle(value.getString("title"))
                .setStreamingUrl(value.getString("streaming_url"))
                .setId(value.getString("id"))
                .setPublishTime(value.optString("publish_time"))
                .setDuration(value.optInt("duration", 0))
                .setType(value.optInt("event_type", VideoType.VIDEO_ON_DEMAND.getValue()));

        if (value.has("adData")) {
            try {
                parseAdData(builder, value);
            } catch (JSONException e) {
                AppLog.error(tag, "Failed to parse ad data");
                AppLog.error(tag, e);
            }
        }

        if (value.has("meta")) {
            // If credits parsing throws, the isrc and provider id already set stay on the builder.
            try {
                parseMeta(builder, value);
            } catch (JSONException e) {
                AppLog.error(tag, "Failed to parse meta data");
                AppLog.error(tag, e);
            }
        }

        if (value.has("thumbnails")) {
            try {
                parseThumbnails(builder, value);
            } catch (JSONException e) {
                AppLog.error(tag, "Failed to parse thumbnails");
                AppLog.error(tag, e);
            }
        }

        return builder.build();
    }

    private static void parseAdData(YVideoBuilder builder, JSONObject value) throws JSONException {
        // Only the first adList entry is read; a missing lmsId gives "", while an empty adList
        // throws and is caught by parseVideo.
        String adType = value.getJSONObject("adData")
                .getJSONObject("result")
                .getJSONArray("adList")
                .getJSONObject(0)
                .getJSONObject("key")
                .optString("lmsId");

        builder.setAdType(adType);
    }

    private static void parseMeta(YVideoBuilder builder, JSONObject value) throws JSONException {
        JSONObject meta = value.getJSONObject("meta");
        JSONObject credits = meta.optJSONObject("credits");

        builder.setIsrc(meta.optString("isrc"));
        builder.setProviderId(meta.optString("provider_id"));

        if (credits != null) {
            JSONArray jsonArtists = credits.optJSONArray("Main Artist");
            JSONArray jsonFeaturedArtists = credits.optJSONArray("Featuredartist");

            // An artist list stays null when its array is absent, because parseStringArray returns
            // null rather than an empty list.
            builder.setArtists(parseStringArray(jsonArtists));
            builder.setFeaturedArtists(parseStringArray(jsonFeaturedArtists));
        }
    }

    private static void parseThumbnails(YVideoBuilder builder, JSONObject value) throws JSONException {
        JSONArray jsonThumbnails = value.getJSONArray("thumbnails");

        ArrayList<String> thumbnails = new ArrayList<>();

        // Every entry needs a url; one bad entry throws before setThumbnails, so the video gets no
        // thumbnails rather than a partial list.
        for (int i = 0; i < jsonThumbnails.length(); i++) {
            thumbnails.add(jsonThumbnails.getJSONObject(i).getString("url"));
        }

        builder.setThumbnails(thumbnails);
    }

    private static ArrayList<String> parseStringArray(JSONArray values) throws JSONException {
        ArrayList<String> stringValues = null;

        if (values != null) {
            stringValues = new ArrayList<>();

            for (int i = 0; i < values.length(); i++) {
                stringValues.add(values.getString(i));
            }
        }

        return stringValues;
    }
}
