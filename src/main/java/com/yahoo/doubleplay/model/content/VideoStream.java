package com.yahoo.doubleplay.model.content;

import android.os.Parcel;
import android.os.Parcelable;

import com.yahoo.mobile.common.util.JsonUtils;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * The playable stream of a cavideo content: the url of the first entry of its "streams" array.
 */
public class VideoStream implements Parcelable {

    public static final Parcelable.Creator CREATOR = new VideoStreamCreator();

    private final String url;

    VideoStream(String url) {
        this.url = url;
    }

    VideoStream(Parcel in) {
        this(in.readString());
    }

    /**
     * Throws JSONException when the array has no object with a url, so the caller can fall back.
     */
    public static VideoStream fromJson(JSONArray streams) throws JSONException {
        String url = JsonUtils.optString(streams.getJSONObject(0), "url");
        if (url == null) {
            throw new JSONException("stream has no url");
        }
        return new VideoStream(url);
    }

    public String getUrl() {
        return url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
    }
}
