/*
 * Parses a delivery address from a JSON object; each of the six keys is optional and a missing one
 * leaves its field null, so only a null object makes the constructor throw.
 */
package com.yahoo.android.cards.cards.parcel.model;

import com.yahoo.android.cards.model.CardException;

import org.json.JSONObject;

public class Address {

    private String region;
    private String locality;
    private String streetAddress;
    private String postCode;
    private String country;
    private String rawLocation;

    public Address(JSONObject jsonObj) throws CardException {
        if (jsonObj == null) {
            throw new CardException("Can not parse the 'parcel' json for address, no data");
        }
        country = jsonObj.optString("address_country", null);
        region = jsonObj.optString("address_region", null);
        locality = jsonObj.optString("address_locality", null);
        streetAddress = jsonObj.optString("street_address", null);
        postCode = jsonObj.optString("post_code", null);
        rawLocation = jsonObj.optString("raw_location", null);
    }
}
