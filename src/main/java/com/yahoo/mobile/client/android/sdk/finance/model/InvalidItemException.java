package com.yahoo.mobile.client.android.sdk.finance.model;

/**
 * A model read from the service lacks what it needs.
 */
public class InvalidItemException extends Exception {

    public InvalidItemException(String message) {
        super(message);
    }
}
