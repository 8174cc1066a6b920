package com.yahoo.mobile.client.share.accountmanager;

import android.content.Context;
import android.os.SystemClock;
import android.util.Log;

import com.yahoo.mobile.client.share.app.AppBase;
import com.yahoo.mobile.client.share.telemetry.TelemetryManager;
import com.yahoo.mobile.client.share.telemetry.TelemetryReporter;

import java.util.HashMap;
import java.util.Map;

/**
 * A helper class to track telemetry for Yahoo Account.
 */
 public class TelemetrySession {
    /**
     * One shared session. Only one session is open at a time, and starting a new one drops the
     * unsent one.
     */
    private static TelemetrySession instance;
    private static final Object instanceLock = new Object();
    private final String sdkName;
    private final String sdkVersion;
    private long startTime;
    private long duration;
    private boolean finished;
    private String title;

    HashMap<String, String> params;
    HashMap<String, TelemetryTimer> timers;
    private Context context;

    /**
     * Created with the first context passed in, and later contexts are ignored. A null context
     * throws even when the instance already exists.
     */
    public static TelemetrySession getInstance(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Context cannot be null");
        }
        synchronized (instanceLock) {
            if (instance == null) {
                instance = new TelemetrySession(context);
            }
        }
        return instance;
    }

    private TelemetrySession(Context context) {
        this.context = context;
        sdkName = AppBase.getStringValue("ACCOUNT_SDK_NAME");
        sdkVersion = AppBase.getStringValue("ACCOUNT_SDK_VERSION");
        params = new HashMap<String, String>(10);
        timers = new HashMap<String, TelemetryTimer>(10);
        // Starts out finished, so the first start does not log an abort.
        finished = true;
        instance = this;
    }

    public static long elapsedRealtime() {
        return SystemClock.elapsedRealtime();
    }

    /**
     * Start telemetry session with a title.
     * @param t the title to log
     */
    public void start(String t) {

        // An unfinished session is abandoned without being sent. Its params and timers are cleared
        // below.
        if (!finished) {
            Log.w("TelemetrySession", "Aborting TelemetrySession with title " + t);
        }

        startTime = elapsedRealtime();
        duration = 0;
        params.clear();
        timers.clear();
        title = t;
        finished = false;

    }

    /**
     * Finish this telemetry session and send it.
     */
    public void finish() {
        // Sends at most once per start. A second finish only logs a warning.
        if (!finished) {
            // Uses elapsedRealtime, so wall-clock changes do not affect the duration.
            duration = elapsedRealtime() - startTime;
            sendSession();
            finished = true;
        } else {
            Log.w("TelemetrySession", "TelemetrySession with title " + title + " has already finished.");
        }
    }

    /**
     * Start a timer.
     * @param t   The name of the timer.
     */
    public void startTimer(String t) {
        // Reusing a name replaces the earlier timer and restarts its clock.
        TelemetryTimer timer = new TelemetryTimer(t);
        timers.put(t, timer);
    }

    /**
     * Stop a timer.
     * @param t   The name of the timer.
     */
    public void stopTimer(String t) {
        // Stopping an unknown timer does nothing.
        TelemetryTimer timer = timers.get(t);
        if (timer != null) {
            timer.stop();
        }
    }


    /**
     * Set a parameter for this session.
     * @param key name of this param
     * @param value value of this param
     */
    public void setParam(String key, String value) {
        assert(key != null);

        params.put(key, value);
    }

    /**
     * Send the session.
     */
    private void sendSession() {

        // Set after caller params, so they replace caller values for these keys. Timer values are
        // added next, in elapsed milliseconds.
        setParam("asdk_name", sdkName);
        setParam("asdk_ver", sdkVersion);

        for (Map.Entry<String, TelemetryTimer> entry : timers.entrySet()) {
            setParam(entry.getKey(), String.valueOf(entry.getValue().getElapsedTime()));
        }

        // The network type is refreshed just before recording so the event carries the current
        // connection.
        TelemetryManager.getInstance().setNetworkType(
                TelemetryReporter.getNetworkType(context));
        TelemetryManager.getInstance().recordTimeableEvent(title, duration, TelemetryManager.getInstance().getNetworkType(), params);
    }

}
