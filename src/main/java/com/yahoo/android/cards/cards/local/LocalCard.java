/*
 * Card model for local listings. It parses a JSON result into a city, a flight status key and
 * groups of listings, then decides whether the card may be shown. loadFromJson rejects the card
 * when every group is empty or when the user dismissed it for the same key. dismiss,
 * shouldShowSplash and dismissSplash keep per-key state in CardManager's shared preferences, so a
 * dismissal or splash view applies only while the same flight status key keeps arriving.
 * getListingTitle formats group titles, and getCardType builds a content signature from every
 * listing.
 */
package com.yahoo.android.cards.cards.local;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.yahoo.android.cards.CardResourceIds;
import com.yahoo.android.cards.CardsViewIds;
import com.yahoo.android.cards.LayoutIds;
import com.yahoo.android.cards.cards.local.listing.Listing;
import com.yahoo.android.cards.cards.local.listing.ListingGroup;
import com.yahoo.android.cards.cards.local.util.DismissCardRequest;
import com.yahoo.android.cards.fetch.CardManager;
import com.yahoo.android.cards.fetch.CardRequestListener;
import com.yahoo.android.cards.model.Card;
import com.yahoo.android.cards.model.CardException;
import com.yahoo.android.cards.ui.CardView;
import com.yahoo.android.cards.util.CardAnalytics;
import com.yahoo.android.cards.util.Logger;
import com.yahoo.mobile.client.share.util.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class LocalCard extends Card {

    /**
     * Maps a listing group type to a string resource for its title; types missing from this map
     * fall back to the capitalized type name in getListingTitle.
     */
    private static final Map<String, Integer> listingTitles = new HashMap<String, Integer>(5);

    static {
        listingTitles.put("restaurant", CardResourceIds.card_local_top_restaurants);
        listingTitles.put("attraction", CardResourceIds.card_local_top_attractions);
    }

    private String city;

    private List<ListingGroup> listingGroups;

    /**
     * Size of the largest listing group, computed while parsing; a value of zero makes
     * loadFromJson reject the card.
     */
    private int maxListingCount;

    /**
     * Ties dismissal, splash and analytics state to the current content: it is stored in
     * preferences and compared on later loads and calls.
     */
    private String flightStatusKey;

    @Override
    public void loadFromJson(Context context, JSONObject json, boolean fromCache) throws CardException {
        super.loadFromJson(context, json, fromCache);
        try {
            // Only the first element of card.result is read. A missing path throws, and the
            // exception is rethrown below as CardException.
            JSONObject cardResult = json.getJSONObject("card").getJSONArray("result").getJSONObject(0);
            flightStatusKey = cardResult.optString("flight_status_key", null);
            city = cardResult.optString("city", null);
            listingGroups = new ArrayList<ListingGroup>();
            if (cardResult.has("items")) {
                JSONArray itemGroupsArray = cardResult.getJSONArray("items");
                for (int i = 0; i < itemGroupsArray.length(); i++) {
                    ListingGroup listingGroup = new ListingGroup(itemGroupsArray.getJSONObject(i));
                    listingGroups.add(listingGroup);
                    // Keeps the largest group size: groups of 2, 5 and 3 listings give 5.
                    maxListingCount = Math.max(listingGroup.getListings().size(), maxListingCount);
                }
            }
        } catch (Exception e) {
            Logger.logError("Local Card", "Cannot parse Local card");
            throw new CardException("Can not parse the 'Local' card", e);
        }

        // A card with no items, or whose groups are all empty, is not shown.
        if (maxListingCount == 0) {
            throw new CardException("No Listings available to display for Local Card");
        }

        SharedPreferences prefs = CardManager.getInstance().getPrefs();
        // The flag defaults to true, so before any dismissal this check always passes. After a
        // dismissal the card is hidden only while the new key equals the stored one, so a
        // different key shows it again.
        if (!prefs.getBoolean("yahoocards.LocalCardDisplayFlag", true)) {
            String localDismissKey = prefs.getString("yahoocards.LocalContentKey", null);
            if (flightStatusKey != null && flightStatusKey.equals(localDismissKey)) {
                throw new CardException("Local Card was dismissed by User, do not display");
            }
        }
    }

    @Override
    public String getId() {
        return "local";
    }

    @Override
    public String getPackageName() {
        return null;
    }

    @Override
    public int getIconResId() {
        return 0;
    }

    @Override
    public int getCardViewId() {
        return CardsViewIds.local_card;
    }

    @Override
    public CardView newView(LayoutInflater inflater, ViewGroup parent) {
        return (CardView) inflater.inflate(LayoutIds.local_card, parent, false);
    }

    @Override
    public void bindView(CardView view) {
        // A null view is ignored.
        if (view == null) {
            return;
        }
        view.setCard(this);
    }

    public String getListingTitle(Resources resources, int index) {
        String listingTitle = "";

        // An index past the last group yields an empty title; for example, index 2 with two groups
        // returns an empty string.
        if (index > getListingGroups().size() - 1) {
            return listingTitle;
        }
        String listingType = getListingGroups().get(index).getType();

        String listingCity = "";
        // A null or empty city becomes an empty string, so the formatted title never contains
        // "null".
        if (!Utils.isEmptyString(city)) {
            listingCity = city;
        }
        Integer titleResource = listingTitles.get(listingType);
        String listingSubCategory = "";
        if (titleResource != null) {
            listingSubCategory = resources.getString(titleResource);
        } else {
            // Unknown types are capitalized, so "museum" becomes "Museum". An empty type makes
            // charAt(0) throw StringIndexOutOfBoundsException.
            listingSubCategory = Character.toUpperCase(listingType.charAt(0)) + listingType.substring(1);
        }

        // The label is a format string that takes the city first and the subcategory second.
        // Without a label, "%s %s" applied to city Boston and type museum gives "Boston Museum".
        String label = getLabel();
        if (Utils.isEmptyString(label)) {
            label = "%s %s";
        }
        listingTitle = String.format(label, listingCity, listingSubCategory);
        return listingTitle;
    }

    public List<ListingGroup> getListingGroups() {
        return listingGroups;
    }

    @Override
    public String getCardType() {
        // Concatenates the photo URL, URL and title of every listing in order, so any change in
        // listing content changes the result. Null fields are appended as "null".
        StringBuilder cardType = new StringBuilder();
        for (ListingGroup listingGroup : listingGroups) {
            for (Listing list : listingGroup.getListings()) {
                cardType.append(list.getPhotoUrl());
                cardType.append(list.getUrl());
                cardType.append(list.getTitle());
            }
        }
        return cardType.toString();
    }

    @Override
    public String getTitle(Context context) {
        return context.getString(CardResourceIds.card_local_footer);
    }

    public int getMaxListingCount() {
        return maxListingCount;
    }

    public void dismiss(Context context) {
        // Records the dismissal as the flag turned off plus the current key, which loadFromJson
        // later compares. With no key, only the flag is written and any previously stored key
        // stays.
        SharedPreferences.Editor edit = CardManager.getInstance().getPrefs().edit();
        edit.putBoolean("yahoocards.LocalCardDisplayFlag", false);
        if (!Utils.isEmptyString(flightStatusKey)) {
            edit.putString("yahoocards.LocalContentKey", flightStatusKey);
        }
        // commit writes synchronously, before the analytics call and the request below.
        edit.commit();

        if (!Utils.isEmptyList(listingGroups)) {
            // Analytics reports the first group's type and is skipped when there are no groups.
            CardAnalytics.logLocalDismiss(this.getIndex(), this.getCity(), listingGroups.get(0).getType());
        }

        // The dismissal is queued as a DismissCardRequest on CardManager's request queue;
        // LocalCardListener's callbacks are empty, so neither outcome is acted on.
        CardRequestListener listener = new LocalCardListener(this);
        DismissCardRequest request = new DismissCardRequest(context, flightStatusKey, listener);
        CardManager.getInstance().getRequestQueue().enqueue(request);
    }

    public boolean shouldShowSplash() {
        // shouldShow is never changed, so the only path that returns false is the early return
        // when the splash was dismissed for this same key.
        boolean shouldShow = true;
        SharedPreferences prefs = CardManager.getInstance().getPrefs();
        // If user has already opened this card, don't show the first time splash screen
        if (!prefs.getBoolean("yahoocards.LocalSplashDisplayFlag", true)) {
            String localContentKey = prefs.getString("yahoocards.LocalSplashDisplayKey", null);
            if (!Utils.isEmptyString(flightStatusKey) && flightStatusKey.equals(localContentKey)) {
                return false;
            }
        }
        // Instrument the prompt once per content key
        String instrumentedPromptKey = prefs.getString("yahoocards.LocalInstrumentationKey", "");
        // The stored key defaults to an empty string, so equals never sees null. A null or empty
        // current key is neither logged nor stored.
        if (!instrumentedPromptKey.equals(flightStatusKey) && !Utils.isEmptyString(flightStatusKey)) {
            CardAnalytics.logLocalPrompt(this.getIndex(), this.getCity());
            SharedPreferences.Editor edit = prefs.edit();
            edit.putString("yahoocards.LocalInstrumentationKey", flightStatusKey);
            edit.commit();
        }
        return shouldShow;
    }

    public void dismissSplash() {
        // Mirrors dismiss for the splash: it turns the flag off and stores the key that
        // shouldShowSplash compares, then logs the tap.
        SharedPreferences.Editor edit = CardManager.getInstance().getPrefs().edit();
        edit.putBoolean("yahoocards.LocalSplashDisplayFlag", false);
        if (!Utils.isEmptyString(flightStatusKey)) {
            edit.putString("yahoocards.LocalSplashDisplayKey", flightStatusKey);
        }
        edit.commit();
        CardAnalytics.logLocalTap(this.getIndex(), this.getCity());
    }

    public String getCity() {
        return city;
    }
}
