package com.yahoo.mobile.client.android.sdk.finance.model;

import com.google.gson.annotations.Expose;
import com.google.gson.reflect.TypeToken;
import com.yahoo.mobile.client.android.sdk.finance.database.DbRecord;
import com.yahoo.mobile.client.android.sdk.finance.database.DbStringListSplit;

import java.lang.reflect.Type;
import java.util.List;

/**
 * A user's watch list: its name and the symbols on it, in order.
 */
public class Watchlist extends DbRecord implements Validatable {

    public static final Type ARRAY_TYPE = new TypeToken<List<Watchlist>>() { }.getType();
    public static final Type SINGLE_TYPE = Watchlist.class;

    @Expose
    public String name;
    @Expose
    @DbStringListSplit(splitBy = ",")
    public List<String> symbols;

    @Override
    public void validate() throws InvalidItemException {
        if (name == null) {
            throw new InvalidItemException("Watchlist without name");
        }
    }
}
