package com.yahoo.mobile.client.share.cache;

import android.content.Context;
import android.os.SystemClock;

import com.yahoo.mobile.client.share.telemetry.TelemetryManager;
import com.yahoo.mobile.client.share.telemetry.TelemetryReporter;

/**
 * Times one request per start(). Each report resets the start values, so a second report without a
 * new start() records nothing.
 */
public class LatencyTimer {
    /**
     * Construct a new LatencyTimer for a particular metric name
     *
     * @param context The Android Context
     * @param metricName The name of the metric
     */
    public LatencyTimer(Context context, String metricName) {
        this.metricName = metricName;
        clientInfo = TelemetryReporter.getNetworkType(context);
    }

    /**
     * start the timer (save the interval for reporting)
     */
    public void start() {
        // The monotonic clock gives the duration, and the wall time only timestamps the event.
        startElapsed = SystemClock.elapsedRealtime();
        startWallTime = System.currentTimeMillis();
    }

    /**
     * Report the metric based on the elapsed time since the timer was started with no additional
     * info
     *
     *
     * @param statusCode  The status code
     */
    public void finish(int statusCode) {
        finish(statusCode, 0);
    }

    /**
     * Report the metric based on the elapsed time since the timer was started, along with the
     * additional info
     *
     *
     * @param statusCode  The status code
     * @param numberOfObjects The number of objects fetched, 0 if unknown
     */
    public void finish(int statusCode, int numberOfObjects) {
        report(statusCode, numberOfObjects, SystemClock.elapsedRealtime());
    }

    /**
     * explicitly report the metric based on a given elapsed realtime and for a given number of
     * objects
     *
     * @param statusCode The status code
     * @param numberOfObjects The number of objects fetched, 0 if unknown
     * @param elapsedRealtime The elapsed realtime, in ms
     */
    public void report(int statusCode, int numberOfObjects, long elapsedRealtime) {
        // A zero start means start() was not called since the last report. The duration is
        // elapsedRealtime minus the start, e.g. 10350 - 10000 = 350 ms.
        if (startWallTime > 0 && elapsedRealtime > 0) {
            TelemetryManager.getInstance().recordNetworkEvent("ymc", startWallTime, elapsedRealtime
                    - startElapsed, metricName, numberOfObjects, String.valueOf(statusCode), 0,
                    clientInfo);
        }
        // The start values are reset even when nothing was recorded.
        startElapsed = startWallTime = 0;
    }

    private String metricName;
    private long startElapsed;
    private long startWallTime;
    private String clientInfo;
}
