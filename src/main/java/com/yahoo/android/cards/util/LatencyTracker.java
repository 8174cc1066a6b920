/*
 * Measures how long one network call takes and reports it to TelemetryManager as a "cards" network
 * event. start records wall time, used as the event's timestamp, and elapsed realtime, used for
 * the duration. stop reports and then resets both, so each start allows a single report, and a
 * stop without a start reports nothing.
 */
package com.yahoo.android.cards.util;

import android.content.Context;
import android.os.SystemClock;

import com.yahoo.mobile.client.share.telemetry.TelemetryManager;
import com.yahoo.mobile.client.share.telemetry.TelemetryReporter;

public class LatencyTracker {

    private String eventName;
    private long startWallTime;
    private long startElapsedTime;
    private String userId;

    public LatencyTracker(Context context, String eventName) {
        this.eventName = eventName;
        // Holds the network type, sent as the event's last argument.
        userId = TelemetryReporter.getNetworkType(context);
    }

    public void start() {
        startElapsedTime = SystemClock.elapsedRealtime();
        startWallTime = System.currentTimeMillis();
    }

    public void stop(int instrumentationCode) {
        // 0 is passed as the HTTP code when none is known.
        stop(instrumentationCode, 0);
    }

    public void stop(int instrumentationCode, int httpResponseCode) {
        stop(instrumentationCode, httpResponseCode, SystemClock.elapsedRealtime());
    }

    public void stop(int instrumentationCode, int httpResponseCode, long endElapsedTime) {
        // A zero start time means start was not called or the event was already reported. For
        // example, start at elapsed 5000 and stop at 5320 reports 320 ms.
        if (startWallTime > 0 && endElapsedTime > 0) {
            TelemetryManager.getInstance().recordNetworkEvent(
                    "cards",
                    startWallTime,
                    endElapsedTime - startElapsedTime,
                    eventName,
                    httpResponseCode,
                    String.valueOf(instrumentationCode),
                    0,
                    userId);
        }
        startWallTime = 0;
        startElapsedTime = 0;
    }
}
