/*
 * Parses one parcel item: the title is optional, while the image URL must be at
 * image.resolutions[0].url, and any failure along that path is wrapped in a CardException that
 * fails the enclosing parcel.
 */
package com.yahoo.android.cards.cards.parcel.model;

import com.yahoo.android.cards.model.CardException;

import org.json.JSONObject;

/**
 * Item.
 */
public class Item {

    private String title;
    private String imageUrl;

    public Item(JSONObject jsonObj) throws CardException {
        if (jsonObj == null) {
            throw new CardException("Can not parse the 'parcel' json for item, no data");
        }
        try {
            title = jsonObj.optString("title", null);
            imageUrl = jsonObj.getJSONObject("image").getJSONArray("resolutions").getJSONObject(0).getString("url");
        } catch (Exception e) {
            throw new CardException("Can not parse the 'parcel' json for item", e);
        }
    }

    public String getTitle() {
        return title;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
