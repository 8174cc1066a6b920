/*
 * Parses an event location into a name and, when an address object exists, a single display
 * address. The street, locality, region and post code are joined in that order, and the raw
 * location is used only when none of them is present. Without an address object, the display
 * address and raw location stay null. A null input or malformed address makes the constructor
 * throw CardException.
 */
package com.yahoo.android.cards.cards.event.model;

import com.yahoo.android.cards.model.CardException;
import com.yahoo.mobile.client.share.util.Utils;

import org.json.JSONException;
import org.json.JSONObject;

public class EventLocation {

    private String name;

    private String streetAddress;

    private String locality;

    private String region;

    private String postCode;

    private String country;

    private String rawLocation;

    private String displayAddress;

    public EventLocation(JSONObject locationJson) throws CardException {
        if (locationJson == null) {
            throw new CardException("Can not parse the 'event.location' json, no data");
        }

        try {
            this.name = locationJson.optString("name", null);
            if (locationJson.has("address")) {
                JSONObject addressJson = locationJson.getJSONObject("address");
                streetAddress = addressJson.optString("street_address", null);
                locality = addressJson.optString("address_locality", null);
                region = addressJson.optString("address_region", null);
                postCode = addressJson.optString("post_code", null);
                country = addressJson.optString("address_country", null);
                rawLocation = addressJson.optString("raw_location", null);

                // With street "1 Main St", locality "Springfield", region "IL" and post code
                // "62701", the result is "1 Main St, Springfield, IL 62701".
                StringBuilder manualBuilder = new StringBuilder();
                if (!Utils.isEmptyString(streetAddress)) {
                    manualBuilder.append(streetAddress);
                    manualBuilder.append(", ");
                }

                if (!Utils.isEmptyString(locality)) {
                    manualBuilder.append(locality);
                    manualBuilder.append(", ");
                }

                if (!Utils.isEmptyString(region)) {
                    manualBuilder.append(region);
                    manualBuilder.append(" ");
                }

                if (!Utils.isEmptyString(postCode)) {
                    manualBuilder.append(postCode);
                }

                int strLen = manualBuilder.length();
                // Removes a trailing ", " left when street or locality was the last part appended.
                // For example, "1 Main St, Springfield, " becomes "1 Main St, Springfield".
                if (strLen > 2 && manualBuilder.charAt(strLen - 2) == ',') {
                    manualBuilder.delete(strLen - 2, strLen);
                }

                displayAddress = manualBuilder.toString();

                // An empty result here means no structured part was present, so the unstructured
                // location text is shown instead.
                if (Utils.isEmptyString(displayAddress) && !Utils.isEmptyString(rawLocation)) {
                    displayAddress = rawLocation;
                }
            }
        } catch (JSONException e) {
            throw new CardException("Can not parse the 'event.location' json", e);
        }
    }

    public String getName() {
        return name;
    }

    public String getRawLocation() {
        return rawLocation;
    }

    public String getDisplayAddress() {
        return displayAddress;
    }

}
