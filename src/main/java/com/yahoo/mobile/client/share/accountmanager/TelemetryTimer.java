/*
 * Times one named interval on the elapsed-realtime clock, from construction to the first stop
 * call. It reads 0 until stopped, and any later stop calls are ignored.
 */
package com.yahoo.mobile.client.share.accountmanager;

class TelemetryTimer {

    private final String name;
    private long startTime;
    private long endTime;

    boolean stopped;

    public TelemetryTimer(String name) {
        this.name = name;
        startTime = TelemetrySession.elapsedRealtime();
        endTime = startTime;
        stopped = false;
    }

    public void stop() {
        if (!stopped) {
            endTime = TelemetrySession.elapsedRealtime();
            stopped = true;
        }
    }

    public long getElapsedTime() {
        return stopped ? endTime - startTime : 0;
    }
}
