package com.yahoo.mobile.client.android.sdk.finance.model.base;

import com.google.gson.annotations.Expose;

/**
 * A whole number as the service sends it.
 */
public class ObjectLong {

    @Expose
    public long raw;
    @Expose
    public String fmt;

    public ObjectLong() {
    }

    public ObjectLong(long raw) {
        this.raw = raw;
    }
}
