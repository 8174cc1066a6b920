package com.yahoo.doubleplay.model.content;

import android.os.Parcel;
import android.os.Parcelable;

import com.yahoo.mobile.common.util.JsonUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Represents an image resource.
 */
public class Image implements Parcelable, Serializable
{
    private int originalWidth;
    private int originalHeight;
    private String originalUrl;
    private String provider;
    private String caption;
    private List<ImageVariant> resolutions;
    private ImageVariant selectedResolution;

    public static final Creator<Image> CREATOR = new ImageCreator();

    /**
     * Unlike Content.fromJson, this lets parse errors propagate to the caller.
     */
    public static Image fromJson(JSONObject json) throws JSONException
    {
        Image image = new Image();
        image.parseFromJson(json);
        return image;
    }

    /**
     * Starts with an empty list so that parseFromJson can append without a null check.
     */
    private Image()
    {
        resolutions = new ArrayList<ImageVariant>();
    }

    /**
     * @return the width of the currently selected resolution, or the original width
     */
    public int getWidth()
    {
        ImageVariant resolution = selectResolution();
        return (resolution != null) ? resolution.getWidth(): originalWidth;
    }

    /**
     * @return the height of the currently selected resolution, or the original height
     */
    public int getHeight()
    {
        ImageVariant resolution = selectResolution();
        return (resolution != null) ? resolution.getHeight() : originalHeight;
    }

    /**
     * @return the URL of the currently selected resolution, or the original URL
     */
    public String getUrl()
    {
        ImageVariant resolution = selectResolution();
        return (resolution != null) ? resolution.getUrl() : originalUrl;
    }


    public String getCaption()
    {
        return caption;
    }

    /**
     * Select a resolution to serve for the purposes of this current view instance
     *
     * @return the selected resolution, or null if the original image should be
     *         used
     */
    private ImageVariant selectResolution()
    {
        // The choice is cached in selectedResolution after the first non-null result. The last
        // fit-width variant wins, or else the last original one. If neither exists, null is
        // returned and the search repeats on the next call, so the getters fall back to the
        // original fields.
        ImageVariant minResolution = null;
        ImageVariant selected = null;
        if ((selectedResolution == null) && (resolutions != null)) {
            for (ImageVariant r : resolutions) {
                if (r.isFitWidth()) {
                    selected = r;
                } else if (r.isOriginal()) {
                    minResolution = r;
                }
            }
            // last ditch effort - use the original resolution
            if (selected == null) {
                selected = minResolution;
            }
            selectedResolution = selected;
        }
        return selectedResolution;
    }

    private void parseFromJson(JSONObject json) throws JSONException
    {
        originalUrl = JsonUtils.optString(json, "original_url");
        originalHeight = JsonUtils.optInt(json, "original_height");
        originalWidth = JsonUtils.optInt(json, "original_width");
        provider = JsonUtils.optString(json, "provider");
        caption = JsonUtils.optString(json, "caption");
        JSONArray resolutionsArray = JsonUtils.optJsonArray(json, "resolutions");
        if (resolutionsArray != null) {
            int len = resolutionsArray.length();
            for (int i = 0; i < len; ++i) {
                JSONObject imageObj = resolutionsArray.getJSONObject(i);
                resolutions.add(ImageVariant.fromJson(imageObj));
            }
        }
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // Only the original fields are written and resolutions are not, so an unparceled Image
        // always reports the original url and size. The order must match Image(Parcel).
        dest.writeInt(this.originalWidth);
        dest.writeInt(this.originalHeight);
        dest.writeString(this.originalUrl);
        dest.writeString(this.provider);
        dest.writeString(this.caption);
    }

    /**
     * For use when rebuilding the {@link Image}.
     * Only invoked by the {@link ImageCreator}
     */
    Image(Parcel in)
    {
        // resolutions stays null here, and selectResolution tolerates that.
        this.originalWidth = in.readInt();
        this.originalHeight = in.readInt();
        this.originalUrl = in.readString();
        this.provider = in.readString();
        this.caption = in.readString();
    }
}
