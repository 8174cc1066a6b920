package com.yahoo.mobile.client.android.sdk.finance.model;

import com.google.gson.annotations.Expose;
import com.yahoo.mobile.client.android.sdk.finance.database.DbRecord;

/**
 * The text of a news story.
 */
public class NewsContent extends DbRecord implements Validatable {

    @Expose
    public String uuid;
    @Expose
    public String content;

    @Override
    public void validate() throws InvalidItemException {
        if (uuid == null) {
            throw new InvalidItemException("NewsContent without uuid");
        }
    }
}
