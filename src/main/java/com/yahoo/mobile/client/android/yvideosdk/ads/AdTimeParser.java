package com.yahoo.mobile.client.android.yvideosdk.ads;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.concurrent.TimeUnit;

/**
 * Parses ad time values of the form HH:mm:ss:millis into millisecond offsets.
 */
class AdTimeParser {

    //----- Instance Variables --------------------------------------------------------------------

    private static final String TAG = AdTimeParser.class.getSimpleName();



    //----- Bucket Conversion API -----------------------------------------------------------------


    /**
     *  Indexes the specified ad placeholders by time,
     * @param adMap a placeholder-ad map as provided by VideoAdManager.
     * @return a time-based ad map that organizes ad placeholders by time.
     */
    static LinkedHashMap<Integer, Integer> indexByTime(LinkedHashMap<Integer, String> adMap) {

        LinkedHashMap<Integer, Integer> keyByTime = new LinkedHashMap<>();
        for (Integer placeholder : adMap.keySet()) {

            Integer value = parseTimeToMillis(adMap.get(placeholder));
            if (value != null) {
                // When two placeholders share a time, the later one in map order overwrites the
                // earlier.
                keyByTime.put(value, placeholder);
            }
        }

        return keyByTime;
    }


    /**
     * Parses the specified ad dataset into a collection of distinct, sorted times.
     * @param adMap a placeholder-ad map as provided by VideoAdManager.
     * @return a list of numerically sorted ad times.
     */
    static ArrayList<Integer> parseTimes(LinkedHashMap<Integer, String> adMap) {

        ArrayList<Integer> adTimes = new ArrayList<>();
        for (String value : adMap.values()) {

            Integer adTime = parseTimeToMillis(value);
            // Unparseable and repeated times are skipped, so each time appears once.
            if (adTime != null && !adTimes.contains(adTime)) {
                adTimes.add(adTime);
            }
        }

        // Ascending order is what findTimeAtOrBefore relies on.
        Collections.sort(adTimes, new IntegerComparator());

        return adTimes;
    }


    private static Integer parseTimeToMillis(String value) {

        // Null or empty values yield null, which callers skip.
        if (TextUtils.isEmpty(value)) {
            return null;
        }

        // Split the time value into its HH:mm:ss:millis parts
        String[] parts = value.split(":");

        // Fields are read from the left, so missing ones are the trailing ones. "1:30" is 1 hour
        // 30 minutes, and "0:1:30" is 90000 ms. A non-numeric field throws NumberFormatException.
        int hour = parts.length > 0 ? Integer.parseInt(parts[0]) : 0;
        int minutes = parts.length > 1 ? Integer.parseInt(parts[1]) : 0;
        int seconds = parts.length > 2 ? Integer.parseInt(parts[2]) : 0;
        int millis = parts.length > 3 ? Integer.parseInt(parts[3]) : 0;

        // Convert hours, minutes and seconds to milliseconds
        long parsedTime = TimeUnit.HOURS.toMillis(hour)
                + TimeUnit.MINUTES.toMillis(minutes)
                + TimeUnit.SECONDS.toMillis(seconds)
                + millis;

        // The int cast wraps for offsets past Integer.MAX_VALUE ms, which is about 596 hours.
        return (int) parsedTime;
    }
}
