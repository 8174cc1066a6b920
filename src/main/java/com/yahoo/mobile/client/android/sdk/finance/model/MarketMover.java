package com.yahoo.mobile.client.android.sdk.finance.model;

import com.google.gson.annotations.Expose;
import com.yahoo.mobile.client.android.sdk.finance.model.base.BaseModel;
import com.yahoo.mobile.client.android.sdk.finance.model.base.ObjectFloat;

import java.util.List;

/**
 * The stocks of a market that gained and lost the most today.
 */
public class MarketMover extends BaseModel implements Validatable {

    /** One list of movers. */
    public static class MarketMoverGroup {

        /** One moving stock. */
        public static class MarketMoverItem {
            @Expose
            public String symbol;
            @Expose
            public ObjectFloat pctChange;
        }

        @Expose
        List<MarketMoverItem> symbols;

        public List<MarketMoverItem> getSymbols() {
            return symbols;
        }
    }

    @Expose
    MarketMoverGroup percentageGainers;
    @Expose
    MarketMoverGroup percentageLosers;

    public MarketMoverGroup getPercentageGainers() {
        return percentageGainers;
    }

    public MarketMoverGroup getPercentageLosers() {
        return percentageLosers;
    }

    @Override
    public void validate() throws InvalidItemException {
        if (percentageGainers == null || percentageLosers == null) {
            throw new InvalidItemException("MarketMover without gainers or losers");
        }
    }
}
