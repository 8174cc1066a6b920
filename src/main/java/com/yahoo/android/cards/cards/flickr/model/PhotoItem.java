/*
 * Parses one Flickr photo entry from JSON into a caption, a formatted attribution and a single
 * chosen resolution, then turns it into a slideshow element. The constructor requires a "photo"
 * object and hands its "resolutions" array to chooseResolution, which sets width, height and url
 * from one entry. Any JSONException raised while parsing is wrapped in a CardException, so callers
 * handle only that one exception type.
 */
package com.yahoo.android.cards.cards.flickr.model;

import android.content.Context;

import com.yahoo.android.cards.CardResourceIds;
import com.yahoo.android.cards.model.CardException;
import com.yahoo.android.slideshow.model.Image;
import com.yahoo.android.slideshow.model.SlideShowElement;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * This class represents the photo item in provided by the Flickr card and logic of working with the resolutions and
 * other photo parameters.
 * 
 */
public class PhotoItem {
    private String uuid;
    private String caption;
    private String attribution;
    private int width;
    private int height;
    private String url;

    /**
     * Throws CardException when jsonObject is null or any required key is missing. The
     * displayWidth argument only steers which resolution is kept.
     */
    public PhotoItem(Context context, JSONObject jsonObject, int displayWidth) throws CardException {
        if (null == jsonObject) {
            throw new CardException("Can not parse the 'flickr' item, no data");
        }

        try {
            JSONObject photoObject = jsonObject.getJSONObject("photo");
            if (photoObject == null) {
                throw new CardException("Can not parse the 'flickr' item, no photo");
            }

            uuid = photoObject.getString("uuid");
            caption = photoObject.getString("caption").trim();
            String provider = photoObject.getString("provider").trim();
            // The attribution is a string resource formatted with the trimmed provider name as its
            // argument, so it is fixed text that never changes after construction.
            attribution = context.getResources().getString(CardResourceIds.card_copyright_attribution, provider);
            chooseResolution(displayWidth, photoObject);
        } catch (JSONException e) {
            throw new CardException("Can not parse the 'flickr' photo", e);
        }
    }

    /**
     * Walks the entries in array order, with prevDiff holding the smaller side of the last
     * accepted entry. It stops at the first entry whose smaller side is farther from displayWidth
     * than that value. Example with displayWidth 500 and smaller sides 240, 480, 800: 240 is
     * accepted, 480 is accepted (20 < 260), and 800 breaks the loop (300 > 20), so index is 1.
     * This gives the nearest size only when the distances fall and then rise, as they do with
     * sizes in ascending order.
     */
    private void chooseResolution(int displayWidth, JSONObject photoObject) throws CardException, JSONException {
        JSONArray resolutionsArray = photoObject.getJSONArray("resolutions");
        if ((null == resolutionsArray) || (0 == resolutionsArray.length())) {
            throw new CardException("Can not parse the 'flickr' item, no photo's resolutions");
        }

        // walk the resolutions until the smaller side moves away from the display width
        int index = 0;
        int prevDiff = 0;
        for (int i = 0; i < resolutionsArray.length(); i++) {

            JSONObject resolutionObject = resolutionsArray.getJSONObject(i);

            int width = resolutionObject.getInt("width");
            int height = resolutionObject.getInt("height");
            width = Math.min(width, height);
            // When prevDiff is 0 no comparison is made, so the first entry is always accepted and
            // an empty array never reaches this point.
            if (prevDiff != 0) {
                if (Math.abs(width - displayWidth) > Math.abs(prevDiff - displayWidth)) {
                    break;
                }
            }

            prevDiff = width;
            index = i;
        }

        // The stored width and height are the chosen entry's raw values, not the smaller side used
        // for the comparison.
        width = resolutionsArray.getJSONObject(index).getInt("width");
        height = resolutionsArray.getJSONObject(index).getInt("height");
        url = resolutionsArray.getJSONObject(index).getString("url");
    }

    public String getAttribution() {
        return attribution;
    }

    public String getUrl() {
        return url;
    }

    /**
     * The same Image object serves as both the only full-size image and the thumbnail.
     */
    public SlideShowElement toSlideShowElement() {
        SlideShowElement elem = new SlideShowElement();
        elem.setCaption(caption);
        elem.setAttribution(attribution);
        Image image = new Image();
        image.setHeight(height);
        image.setWidth(width);
        image.setUrl(url);
        image.setTags(new String[] { "ios:size=extra_large" });
        elem.setImages(new Image[] { image });
        elem.setThumbnail(image);

        return elem;
    }
}
