/*
 * Card model for Flickr photos. loadFromJson reads card.result[0].photos and builds one PhotoItem
 * per entry, sized to the screen width. It also builds a SlideShowElement array with the entries
 * at the same indices, which startSlideshow passes to SlideshowActivity. The other overrides
 * return fixed identity strings or resource IDs for label, title, icon, view ID and layout.
 * bindView gives an inflated view this card, and getCardType joins the photo URLs.
 */
package com.yahoo.android.cards.cards.flickr;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.yahoo.android.cards.CardResourceIds;
import com.yahoo.android.cards.CardsViewIds;
import com.yahoo.android.cards.DrawableResources;
import com.yahoo.android.cards.LayoutIds;
import com.yahoo.android.cards.cards.flickr.model.PhotoItem;
import com.yahoo.android.cards.model.Card;
import com.yahoo.android.cards.model.CardException;
import com.yahoo.android.cards.ui.CardView;
import com.yahoo.android.cards.util.CardUtils;
import com.yahoo.android.slideshow.activity.SlideshowActivity;
import com.yahoo.android.slideshow.model.SlideShowElement;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FlickrCard extends Card {

    /**
     * Null until loadFromJson reaches the photo list.
     */
    private List<PhotoItem> photos = null;

    /**
     * Same length and order as photos; entry i comes from photo i.
     */
    private SlideShowElement[] slideshowElements;

    @Override
    public void loadFromJson(Context context, JSONObject json, boolean savedState)
            throws CardException {
        // The superclass parses its own fields first, so its errors surface before any photo is
        // read.
        super.loadFromJson(context, json, savedState);
        try {

            JSONObject card = json.getJSONObject("card");

            // Only the first result object is read. A missing key or an empty array throws
            // JSONException, which is rethrown as CardException.
            JSONObject result = card.getJSONArray("result").getJSONObject(0);

            JSONArray photoArray = result.getJSONArray("photos");

            // Allocated at full length up front, then filled slot by slot in the loop.
            slideshowElements = SlideShowElement.CREATOR.newArray(photoArray.length());

            photos = new ArrayList<PhotoItem>(photoArray.length());
            for (int i = 0; i < photoArray.length(); i++) {
                PhotoItem item = new PhotoItem(context, photoArray.getJSONObject(i),
                        getScreenWidth(context));
                photos.add(item);
                slideshowElements[i] = item.toSlideShowElement();
            }
        } catch (JSONException e) {
            // Both fields are assigned before the loop. If entry i is not an object, photos keeps
            // i items and slideshowElements keeps slots i and later null.
            throw new CardException("Can not parse the 'flickr' card", e);
        }
    }



    @Override
    public String getId() {
        return "flickr";
    }

    @Override
    public String getPackageName() {
        return "com.yahoo.mobile.client.android.flickr";
    }

    @Override
    public String getKey() {
        return "Flickr";
    }

    public List<PhotoItem> getPhotos() {
        return photos;
    }

    @Override
    protected String parseLabel(Context context, JSONObject json) {
        return context.getString(CardResourceIds.card_flickr_label);
    }

    /**
     * Display width in pixels from the current display metrics; each PhotoItem receives it.
     */
    protected int getScreenWidth(Context context) {
        return CardUtils.getDisplayMetrics(context).widthPixels;
    }

    @Override
    public String getTitle(Context context) {
        return context.getString(CardResourceIds.card_flickr_footer);
    }

    @Override
    public int getCardViewId() {
        return CardsViewIds.flickr_card;
    }

    @Override
    public CardView newView(LayoutInflater inflater, ViewGroup parent) {
        return (CardView) inflater.inflate(LayoutIds.flickr_card, parent, false);
    }

    @Override
    public void bindView(CardView view) {
        // A null view is ignored.
        if (view != null) {
            view.setCard(this);
        }
    }

    @Override
    public int getIconResId() {
        return DrawableResources.cards_app_flickr;
    }

    public SlideShowElement[] getSlideshowElements() {
        return slideshowElements;
    }

    /**
     * position indexes into slideshowElements, which has the same order as photos.
     */
    public void startSlideshow(Context context, int position) {
        SlideshowActivity.launch(context, getSlideshowElements(), position);
    }

    @Override
    public String getCardType() {
        // For example, two photos with URLs a and b give "ab", with no separator between them.
        StringBuilder stringBuilder = new StringBuilder();
        // photos is null until loadFromJson has run. A missing or empty photo list yields an
        // empty string.
        if (photos != null) {
            for (PhotoItem photoItem : photos) {
                stringBuilder.append(photoItem.getUrl());
            }
        }
        return stringBuilder.toString();
    }
}
