package com.yahoo.mobile.client.android.sdk.finance.model.base;

import com.google.gson.annotations.Expose;

/**
 * A number with the name of the source it comes from.
 */
public class ObjectFloatWithDataSource extends ObjectFloat {

    @Expose
    public String dataSource;

    public ObjectFloatWithDataSource() {
    }

    public ObjectFloatWithDataSource(float raw) {
        super(raw);
    }
}
