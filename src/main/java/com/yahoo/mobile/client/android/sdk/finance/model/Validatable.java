package com.yahoo.mobile.client.android.sdk.finance.model;

/**
 * A model read from the service that can tell whether it has what it needs.
 */
public interface Validatable {

    void validate() throws InvalidItemException;
}
