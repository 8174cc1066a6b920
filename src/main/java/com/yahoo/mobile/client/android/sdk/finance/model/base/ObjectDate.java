package com.yahoo.mobile.client.android.sdk.finance.model.base;

import com.google.gson.annotations.Expose;

/**
 * A date as the service sends it: its ISO 8601 text.
 */
public class ObjectDate {

    @Expose
    public String raw;

    public ObjectDate() {
    }

    public ObjectDate(String raw) {
        this.raw = raw;
    }
}
