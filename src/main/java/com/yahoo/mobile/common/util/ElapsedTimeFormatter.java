package com.yahoo.mobile.common.util;

import android.content.Context;

import com.yahoo.doubleplay.StringRes;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Utility class to provide elapsed time string.
 */
public class ElapsedTimeFormatter {

    private static final SimpleDateFormat isoFormat = new SimpleDateFormat("yyyy-MM-dd'T'hh:mm:ss'Z'z");

    /**
     * Return true if a timestamp is now or in the future.
     *
     * @param timestamp The time to check (seconds since epoch)
     * @return True if timestamp is not in the past.  False otherwise.
     */
    public static boolean isFuture(long timestamp) {
        // Seconds since the epoch, matching the timestamp unit. Equality counts as future.
        long now = System.currentTimeMillis() / 1000;
        return (timestamp >= now);
    }


    /**
     * Format an epoch timestamp (of a past time) into human readable string indicating how much time has elapsed between the timestamp and
     * a current time.
     *
     * @param timestamp The time in question (seconds since epoch) (GMT).
     * @param context   Used to load localized strings for this function.
     * @return Human readable string describing the elapsed time. If the timestamp
     * provided is in the future then it will return elapsed time of 0.
     */
    public static String formatElapsedTime(long timestamp, Context context) {
        // timestamp is in seconds, not milliseconds. Passing milliseconds makes every value look
        // far in the future, which is clamped to 0.
        long now = System.currentTimeMillis() / 1000;
        long elapsedTime = now - timestamp;
        // Future timestamps are clamped to 0, so they show as the singular seconds string.
        if (elapsedTime < 0) {
            elapsedTime = 0;
        }

        String elapsedTimeString;
        if (elapsedTime < 60) {
            // Units step at 60 s, 60 min and 24 h. For example, 59 gives seconds, 3599 gives 59
            // minutes, 3600 gives 1 hour, 86399 gives 23 hours and 172800 gives 2 days. The
            // singular string is used for values 0 and 1.
            if (elapsedTime <= 1) {
                elapsedTimeString = String.format(context.getString(StringRes.dpsdk_elapsed_time_second), elapsedTime);
            } else {
                elapsedTimeString = String.format(context.getString(StringRes.dpsdk_elapsed_time_seconds), elapsedTime);
            }
        } else if (elapsedTime / 60 < 60) {
            // Integer division truncates, so 119 seconds becomes 1 minute.
            elapsedTime = elapsedTime / 60;
            if (elapsedTime <= 1) {
                elapsedTimeString = String.format(context.getString(StringRes.dpsdk_elapsed_time_minute), elapsedTime);
            } else {
                elapsedTimeString = String.format(context.getString(StringRes.dpsdk_elapsed_time_minutes), elapsedTime);
            }
        } else if (elapsedTime / 60 / 60 < 24) {
            elapsedTime = elapsedTime / 60 / 60;
            if (elapsedTime <= 1) {
                elapsedTimeString = String.format(context.getString(StringRes.dpsdk_elapsed_time_hour), elapsedTime);
            } else {
                elapsedTimeString = String.format(context.getString(StringRes.dpsdk_elapsed_time_hours), elapsedTime);
            }
        } else {
            elapsedTime = elapsedTime / 60 / 60 / 24;
            if (elapsedTime <= 1) {
                elapsedTimeString = String.format(context.getString(StringRes.dpsdk_elapsed_time_day), elapsedTime);
            } else {
                elapsedTimeString = String.format(context.getString(StringRes.dpsdk_elapsed_time_days), elapsedTime);
            }
        }

        return elapsedTimeString;
    }

    /**
     * Provide elapsed time string given now as a reference point and a past time.
     *
     * @param pastTime Past time
     * @param context  the context to get string
     * @return the elapsed time string, or an empty string if pastTime is null or in the future
     */
    public static String formatElapsedTime(Date pastTime, Context context) {
        // Null and future dates give "" here, whereas the long overload shows 0 seconds for the
        // future.
        if (pastTime == null) {
            return "";
        }

        Date now = new Date();
        if (now.before(pastTime)) {
            return "";
        }

        // Milliseconds are truncated to whole seconds by long division. For example, 90500 ms
        // gives 90 s, which shows as 1 in the minutes format.
        long elapsedTime = now.getTime() - pastTime.getTime();
        elapsedTime = Math.round(elapsedTime / 1000);

        String elapsedTimeString;
        // Same thresholds as the long overload, but with one short format per unit and no
        // singular/plural split.
        if (elapsedTime < 60) {
            elapsedTimeString = String.format(context.getString(StringRes.dpsdk_elapsed_time_s), elapsedTime);
        } else if (elapsedTime / 60 < 60) {
            elapsedTime /= 60;
            elapsedTimeString = String.format(context.getString(StringRes.dpsdk_elapsed_time_m), elapsedTime);
        } else if (elapsedTime / 60 / 60 < 24) {
            elapsedTime = elapsedTime / 60 / 60;
            elapsedTimeString = String.format(context.getString(StringRes.dpsdk_elapsed_time_h), elapsedTime);
        } else {
            elapsedTime = elapsedTime / 60 / 60 / 24;
            elapsedTimeString = String.format(context.getString(StringRes.dpsdk_elapsed_time_d), elapsedTime);
        }

        return elapsedTimeString;
    }
}
