/*
 * Parses one item group of the local card, reading its type, its URL and its listings. A Listing
 * is built for each array element with the group type and its index. A null JSON object yields an
 * empty group with null type and URL.
 */
package com.yahoo.android.cards.cards.local.listing;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.yahoo.android.cards.model.CardException;

public class ListingGroup {

    private final List<Listing> listings = new ArrayList<Listing>();

    private String type;

    private String url;

    public ListingGroup(JSONObject json) throws CardException {
        if (json != null) {
            // The type defaults to an empty string when absent, and that value is passed to every
            // Listing in the group.
            type = json.optString("type", "");
            url = json.optString("url", null);
            try {
                if (json.has("listings")) {
                    JSONArray listingsArray = json.getJSONArray("listings");
                    for (int i = 0; i < listingsArray.length(); ++i) {
                        // The position is the element's index within this group's array, starting
                        // at 0; a failure in any element aborts the whole group.
                        listings.add(new Listing(listingsArray.getJSONObject(i), type, i));
                    }
                }
            } catch (JSONException e) {
                throw new CardException("Can not parse the 'Local' card", e);
            }
        }
    }

    public List<Listing> getListings() {
        return listings;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }
}
