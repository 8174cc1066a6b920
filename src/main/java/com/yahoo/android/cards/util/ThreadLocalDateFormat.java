/*
 * Gives each thread its own SimpleDateFormat for one pattern and locale, created lazily on first
 * use in that thread. formatDate and parseDate both go through getFormatter, so one instance can
 * be shared across threads.
 */
package com.yahoo.android.cards.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Prevents cross-thread access of SimpleDateFormat, which is not thread safe. */
public final class ThreadLocalDateFormat {

    private final String pattern;
    private final Locale locale;
    /**
     * Belongs to each instance, so two instances with the same pattern still hold separate
     * formatters.
     */
    private final ThreadLocal<SimpleDateFormat> formatHolder = new ThreadLocal<SimpleDateFormat>();

    public ThreadLocalDateFormat(String pattern, Locale locale) {
        this.pattern = pattern;
        this.locale = locale;
        getFormatter(); // initialize with the first thread
    }

    public String formatDate(Date date) {
        return getFormatter().format(date);
    }

    public Date parseDate(String dateString) throws ParseException {
        return getFormatter().parse(dateString);
    }

    private SimpleDateFormat getFormatter() {
        SimpleDateFormat formatter = formatHolder.get();
        // The first call on a thread builds and stores a formatter; later calls on that thread
        // reuse it.
        if (formatter == null) {
            formatter = new SimpleDateFormat(pattern, locale);
            formatHolder.set(formatter);
        }
        return formatter;
    }

}
