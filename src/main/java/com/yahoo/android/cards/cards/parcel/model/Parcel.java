/*
 * Builds one parcel from its JSON object and hands the delivery address, the order and each item
 * to their own parsers. The id, tracking URL and both arrival strings must be present. Any
 * failure, including a CardException from a nested parser, is rewrapped as a CardException and
 * fails the whole parcel. Arrival dates are the exception: an empty or unparseable string leaves
 * that date null and is only logged.
 */
package com.yahoo.android.cards.cards.parcel.model;

import com.yahoo.android.cards.model.CardException;
import com.yahoo.android.cards.util.Logger;
import com.yahoo.mobile.client.share.util.Utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class Parcel {

    private static final String TAG = Parcel.class.getSimpleName();

    private String id;
    private String trackingUrl;
    private Date expectedArrivalFrom;
    private Date expectedArrivalUntil;
    private Order order;
    private Address deliveryAddress;
    private ArrayList<Item> items;

    public Parcel(JSONObject jsonObj) throws CardException {
        items = new ArrayList<Item>();

        if (jsonObj == null) {
            throw new CardException("Can not parse the 'parcel' json, no data");
        }

        try {
            // getString throws when a key is missing, and the outer catch turns that into a
            // CardException.
            id = jsonObj.getString("id");
            trackingUrl = jsonObj.getString("tracking_url");

            String fromStr = jsonObj.getString("expected_arrival_from");
            String untilStr = jsonObj.getString("expected_arrival_until");

            // Try and parse the dates
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZZZZZ", Locale.US);

            try {
                // An empty string gives null; a parse failure leaves the field null and is caught
                // here, so it never reaches the outer catch.
                expectedArrivalFrom = Utils.isEmptyString(fromStr) ? null : dateFormat.parse(fromStr);
            } catch (Exception e) {
                Logger.logInfo(TAG, "From time does not contain timezone, ignore");
            }

            try {
                expectedArrivalUntil = Utils.isEmptyString(untilStr) ? null : dateFormat.parse(untilStr);
            } catch (Exception e) {
                Logger.logInfo(TAG, "Until time does not contain timezone, ignore");
            }

            // Address
            deliveryAddress = new Address(jsonObj.getJSONObject("delivery_address"));

            // Order sub object
            order = new Order(jsonObj.getJSONObject("order"));

            // Item
            JSONArray itemsArr = jsonObj.getJSONArray("items");
            // Items keep the JSON order; one item without an image URL fails the whole parcel.
            for (int i=0; i< itemsArr.length(); i++) {
                items.add(new Item(itemsArr.getJSONObject(i)));
            }

        } catch (Exception e) {
            throw new CardException("Can not parse the 'parcel' json", e);
        }
    }

    public String getId() {
        return id;
    }

    public String getTrackingUrl() {
        return trackingUrl;
    }

    public Date getExpectedArrivalFrom() {
        return expectedArrivalFrom;
    }

    public Date getExpectedArrivalUntil() {
        return expectedArrivalUntil;
    }

    public Order getOrder() {
        return order;
    }

    public List<Item> getItems() {
        return items;
    }


}
