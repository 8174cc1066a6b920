/*
 * Describes one image rendition read from JSON: a URL, a pixel height and width, and a tag string.
 * fromJson is the usual entry point. The is* checks compare the tag against exact strings, so at
 * most one of them is true, and all are false for a null or unknown tag.
 */
package com.yahoo.doubleplay.model.content;

import com.yahoo.mobile.common.util.JsonUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ImageVariant {

    private String url;
    private int height;
    private int width;
    private String tag;

    public ImageVariant(){};

    public static ImageVariant fromJson(JSONObject jsonObject) throws JSONException {
        ImageVariant iv = new ImageVariant();
        iv.parseJson(jsonObject);
        return iv;
    }

    public String getUrl() {
        return url;
    }

    public int getHeight() {
        return height;
    }

    public int getWidth() {
        return width;
    }

    public boolean isSquareThumbnail() {
        return "square-140x140".equals(tag);
    }

    public boolean isFitWidth() {
        return "fit-width-640".equals(tag);
    }

    public boolean isOriginal() {
        return "original".equals(tag);
    }

    /**
     * Fields are overwritten on every call, and the declared JSONException passes up through
     * fromJson to its caller.
     */
    private void parseJson(JSONObject json) throws JSONException {
        url = JsonUtils.optString(json, "url");
        height = JsonUtils.optInt(json, "height");
        width = JsonUtils.optInt(json, "width");
        tag = JsonUtils.optString(json, "tag");
    }
}
