package com.yahoo.mobile.client.android.sdk.finance.model.base;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Base of the finance models.
 */
public abstract class BaseModel {

    private static final String ISO_8601 = "yyyy-MM-dd'T'HH:mm:ss'Z'";

    /**
     * @return the time of an ISO 8601 UTC text such as "2014-03-01T12:30:00Z", or null.
     */
    public static Date stringToDate(String text) {
        if (text == null) {
            return null;
        }
        SimpleDateFormat format = new SimpleDateFormat(ISO_8601, Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            return format.parse(text);
        } catch (ParseException e) {
            return null;
        }
    }
}
