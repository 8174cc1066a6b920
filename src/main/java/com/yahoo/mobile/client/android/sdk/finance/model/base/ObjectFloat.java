package com.yahoo.mobile.client.android.sdk.finance.model.base;

import android.content.res.Resources;

import com.google.gson.annotations.Expose;

import java.util.Locale;

/**
 * A number as the service sends it: its raw value and, optionally, its formatted text.
 */
public class ObjectFloat {

    @Expose
    public float raw;
    @Expose
    public String fmt;

    public ObjectFloat() {
    }

    public ObjectFloat(float raw) {
        this.raw = raw;
    }

    /** @return the price with two decimals, e.g. "12.30". */
    public String getAsFormattedPrice(Resources res) {
        return fmt != null ? fmt : String.format(Locale.getDefault(), "%.2f", raw);
    }

    /** @return the signed change with two decimals, e.g. "+0.25". */
    public String getAsFormattedPriceChange(Resources res) {
        return String.format(Locale.getDefault(), "%+.2f", raw);
    }

    /** @return the signed percentage with two decimals, e.g. "-1.50%". */
    public String getAsFormattedPriceChangePercentage(Resources res) {
        return String.format(Locale.getDefault(), "%+.2f%%", raw);
    }
}
