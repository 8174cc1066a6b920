package com.yahoo.mobile.client.android.sdk.finance.model;

import com.google.gson.annotations.Expose;
import com.yahoo.mobile.client.android.sdk.finance.database.DbRecord;
import com.yahoo.mobile.client.android.sdk.finance.model.base.ObjectFloat;

/**
 * A stock quote. ts is the quote's time in seconds.
 */
public class Quote extends DbRecord implements Validatable {

    @Expose
    public String symbol;
    @Expose
    public String name;
    @Expose
    public String exchange;
    @Expose
    public ObjectFloat price;
    @Expose
    public ObjectFloat change;
    @Expose
    public ObjectFloat percent_change;
    @Expose
    public long ts;

    @Override
    public void validate() throws InvalidItemException {
        if (symbol == null) {
            throw new InvalidItemException("Quote without symbol");
        }
    }
}
