package com.yahoo.mobile.client.android.sdk.finance.model;

import com.google.gson.annotations.Expose;
import com.yahoo.mobile.client.android.sdk.finance.database.DbRecord;
import com.yahoo.mobile.client.android.sdk.finance.model.base.ObjectDate;

/**
 * A news headline about a stock.
 */
public class News extends DbRecord implements Validatable {

    @Expose
    public String uuid;
    @Expose
    public String title;
    @Expose
    public String link;
    @Expose
    public ObjectDate published;

    @Override
    public void validate() throws InvalidItemException {
        if (uuid == null) {
            throw new InvalidItemException("News without uuid");
        }
    }
}
