/*
 * Maps order status identifiers from the parcel JSON to enum constants.
 */
package com.yahoo.android.cards.cards.parcel.model;

public enum OrderStatus {
    PROCESSING("http://schema.org/OrderProcessing"),
    SHIPPED("http://schema.org/OrderInTransit"),
    DELIVERED("http://schema.org/OrderDelivered"),
    AVAILABLE("http://schema.org/OrderPickupAvailable"),
    RETURNED("http://schema.org/OrderReturned"),
    CANCELLED("http://schema.org/OrderCancelled"),
    PAYMENT_DUE("http://schema.org/OrderPaymentDue"),
    PROBLEM("http://schema.org/OrderProblem"),
    NONE("");

    private String url;

    private OrderStatus(String url) {
      this.url = url;
    }

    /**
     * Compares, ignoring case, against each constant's identifier; a null or unmatched value falls
     * through to NONE, and an empty string matches NONE directly.
     */
    public static OrderStatus fromUrl(String url) {
        for (OrderStatus p : values()) {
            if (p.url.equalsIgnoreCase(url)) {
                return p;
            }
        }
        return NONE;
    }
}
