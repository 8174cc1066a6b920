/*
 * Parses a parcel's order: seller is the only required key, order URL and number default to null,
 * and the status string maps to an OrderStatus through fromUrl, which yields NONE when the status
 * is missing or unrecognised; any error is wrapped in CardException.
 */
package com.yahoo.android.cards.cards.parcel.model;

import com.yahoo.android.cards.model.CardException;

import org.json.JSONObject;

public class Order {

    private String seller;
    private String orderNumber;
    private String orderUrl;
    private OrderStatus status;

    public Order(JSONObject jsonObj) throws CardException {
        if (jsonObj == null) {
            throw new CardException("Can not parse the 'parcel' json for order, no data");
        }
        try {
            orderUrl = jsonObj.optString("order_url", null);
            seller = jsonObj.getString("seller");
            orderNumber = jsonObj.optString("order_number", null);
            status = OrderStatus.fromUrl(jsonObj.optString("order_status", null));
        } catch (Exception e) {
            throw new CardException("Can not parse the 'parcel' json for order", e);
        }
    }

    public String getSeller() {
        return seller;
    }

    public OrderStatus getStatus() {
        return status;
    }
}
