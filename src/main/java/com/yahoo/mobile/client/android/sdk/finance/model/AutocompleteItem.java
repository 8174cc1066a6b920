package com.yahoo.mobile.client.android.sdk.finance.model;

import com.google.gson.annotations.Expose;
import com.yahoo.mobile.client.android.sdk.finance.model.base.BaseModel;

/**
 * A suggestion for a typed ticker: the instrument, its company and its exchange.
 */
public class AutocompleteItem extends BaseModel implements Validatable {

    /** The instrument's symbol. */
    public static class Ticker {
        @Expose
        public String symbol;
    }

    /** The issuing company. */
    public static class Company {
        @Expose
        public String name;
    }

    /** Where the instrument trades. */
    public static class Exchange {
        @Expose
        public String exchangeSymbol;
    }

    @Expose
    public Ticker ticker;
    @Expose
    public Company company;
    @Expose
    public String instrumentType;
    @Expose
    public Exchange exchange;

    @Override
    public void validate() throws InvalidItemException {
        if (ticker == null || ticker.symbol == null || company == null) {
            throw new InvalidItemException("AutocompleteItem without ticker or company");
        }
    }
}
