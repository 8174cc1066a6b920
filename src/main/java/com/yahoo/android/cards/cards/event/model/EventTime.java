/*
 * Parses an event timestamp and precomputes its display strings. It first tries a pattern with a
 * trailing zone offset, then one without. An empty string or a string matching neither pattern
 * throws CardException.
 */
package com.yahoo.android.cards.cards.event.model;

import com.yahoo.android.cards.model.CardException;
import com.yahoo.android.cards.util.Logger;
import com.yahoo.mobile.client.share.util.Utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class EventTime {

    private static final String LOG_TAG = EventTime.class.getSimpleName();

    private String shortDate;

    private String numericDate;

    private String timeText;

    private Date date;

    public EventTime(String eventTimeStr) throws CardException {
        if (Utils.isEmptyString(eventTimeStr)) {
            throw new CardException("Can not parse the 'event' json for time, no data");
        }

        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZZZZZ", Locale.US);
        try {
            date = format.parse(eventTimeStr);
        } catch (Exception e) {
            Logger.logInfo(LOG_TAG, "Event time does not contain timezone, falling back to different formatter");
        }

        // Without a zone, the time is read in the device's default time zone.
        if (date == null) {
            format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
            try {
                date = format.parse(eventTimeStr);
            } catch (Exception e) {
                throw new CardException("Can not parse the 'event' json for time", e);
            }
        }

        // The formatter is reused for output, so every display string uses the default time zone
        // and US month names. The outputs are the abbreviated month with a two-digit day, the
        // numeric month/day/two-digit year, and a twelve-hour time with an AM/PM marker.
        format.applyPattern("MMM dd");
        shortDate = format.format(date);
        format.applyPattern("M/d/yy");
        numericDate = format.format(date);
        format.applyPattern("h:mm aa");
        timeText = format.format(date);
    }

    public Date getDate() {
        return date;
    }

    public String getTimeText() {
        return timeText;
    }

    public String getNumericDate() {
        return numericDate;
    }

    public String getShortDate() {
        return shortDate;
    }
}
