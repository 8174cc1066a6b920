/*
 * Turns a card's JSON into an array of AtomStory objects and hands them, along with fixed identity
 * values, to the card framework. loadFromJson first lets the superclass read its part of the JSON,
 * then walks card.result[0].stories and builds one story per entry. bindView passes the card to a
 * view inflated from atom_card. getCardType joins the poster URLs, so a change in any poster
 * changes the value. parseLabel chooses between the morning and evening labels.
 */
package com.yahoo.android.cards.cards.atom;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.yahoo.android.cards.CardResourceIds;
import com.yahoo.android.cards.CardsViewIds;
import com.yahoo.android.cards.DrawableResources;
import com.yahoo.android.cards.LayoutIds;
import com.yahoo.android.cards.cards.atom.model.AtomStory;
import com.yahoo.android.cards.model.Card;
import com.yahoo.android.cards.model.CardException;
import com.yahoo.android.cards.ui.CardView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewsDigestCard extends Card {
    @Override
    public void loadFromJson(Context context, JSONObject cardJSONObject,
            boolean inCache) throws CardException {
        super.loadFromJson(context, cardJSONObject, inCache);

        try {
            // get the digest stories from the JSONObject
            JSONArray storyList = cardJSONObject.getJSONObject("card")
                    .getJSONArray("result").getJSONObject(0)
                    .getJSONArray("stories");
            // Sized from the JSON list, so slot i holds story i of the feed.
            stories = new AtomStory[storyList.length()];

            for (int i = 0; i < storyList.length(); i++) {
                // parse a story from the JSONObject
                JSONObject jsonStory = storyList.getJSONObject(i);
                // Each get call throws JSONException when its key is missing or has the wrong
                // type, and the catch below turns that into a CardException.
                final String atomStoryTitle = jsonStory.getString("title");
                String atomStoryDeeplink = jsonStory.getString("deeplink");
                // Only the first entry of categories, poster resolutions and colors is read. Any
                // further entries are ignored.
                String atomStoryTitleName = jsonStory.getJSONArray(
                        "categories").getJSONObject(0)
                        .getString("name");
                String atomStoryImageURL = jsonStory.getJSONObject("poster")
                        .getJSONArray("resolutions").getJSONObject(0)
                        .getString("url");
                JSONObject colorObj = jsonStory.getJSONArray("colors")
                        .getJSONObject(0);
                // Color.rgb packs the three channels with full alpha. For example, r=255, g=0, b=0
                // gives opaque red, 0xFFFF0000.
                int atomStoryTitleColor = Color.rgb(
                        colorObj.getInt("r"),
                        colorObj.getInt("g"),
                        colorObj.getInt("b"));
                // The index is 1-based, so the first story in the feed shows the number 1.
                stories[i] = new AtomStory(atomStoryTitle, atomStoryDeeplink,
                        atomStoryTitleName, atomStoryTitleColor, atomStoryImageURL, i + 1,
                        this);
            }
        } catch (JSONException e) {
            throw new CardException("Can not parse the 'atom' card", e);
        }
    }

    @Override
    public String getId() {
        return "digest";
    }

    @Override
    public String getPackageName() {
        return "com.yahoo.mobile.client.android.atom";
    }

    @Override
    public String getKey() {
        return "News Digest";
    }

    @Override
    public int getCardViewId() {
        return CardsViewIds.atom_card;
    }

    @Override
    public CardView newView(LayoutInflater inflater, ViewGroup parent) {
        return (CardView) inflater.inflate(LayoutIds.atom_card, parent, false);
    }

    @Override
    public void bindView(CardView view) {
        if (view != null) {
            view.setCard(this);
        }
    }

    public AtomStory[] getStories() {
        return stories;
    }

    @Override
    public int getIconResId() {
        return DrawableResources.cards_app_digest;
    }

    @Override
    public String getCardType() {
        StringBuilder sb = new StringBuilder();
        // Concatenates every story's image URL in feed order. Posters a.jpg and b.jpg give
        // "a.jpgb.jpg", and two loads with the same posters give the same string.
        for (AtomStory story : stories) {
            sb.append(story.getImageUrl());
        }
        return sb.toString();
    }

    @Override
    public String getTitle(Context context) {
        return context.getString(CardResourceIds.card_atom_footer);
    }

    @Override
    protected String parseLabel(Context context, JSONObject json) {
        String label = context.getString(CardResourceIds.card_atom_morning_label);
        // optInt returns 0 for a value that is not an int. So only an edition of exactly 1 selects
        // the evening label; an absent or any other edition keeps the morning label.
        if (json.has("edition") && json.optInt("edition") == 1) {
            label = context.getString(CardResourceIds.card_atom_evening_label);
        }
        return label;
    }

    /**
     * Filled by loadFromJson and null until it runs.
     */
    private AtomStory[] stories;
}
