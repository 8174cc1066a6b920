/*
 * Forwards events and global parameters to the Flurry agent. The constructor configures logging
 * and pulse, then initializes the agent. logEvent maps each event type to a Flurry call, and each
 * event it logs must first pass isTooManyParams, which drops the event and reports an exception to
 * the error sink when the limit is exceeded. Global and batch parameters are sent as a
 * "GlobalParam" event rather than stored.
 */
package com.yahoo.mobile.client.android.snoopy;

import android.content.Context;

import com.flurry.android.FlurryAgent;
import com.yahoo.mobile.client.android.snoopy.util.Utils;

import java.util.HashMap;
import java.util.Map;

public class FlurryReporter implements EventHandler {

    private Environment errorSink;

    /**
     * Setup a Flurry reporter with given context and API key
     *
     * @param context
     * @param key
     * @param logLevel
     * @param errorSink
     * @param isPulseEnabled
     */
    public FlurryReporter(Context context, String key, LogLevel logLevel, Environment errorSink, boolean isPulseEnabled) {
        super();
        this.errorSink = errorSink;
        // Without a key, logging setup and init are skipped entirely and the error goes to the
        // error sink.
        if (key == null) {
            Utils.logException(new IllegalArgumentException("Cannot initialize without API key"), this.errorSink);
            return;
        }
        // Flurry's own logging is on at the basic log level or higher and off below it.
        if (logLevel.getValue() >= LogLevel.YSNLogLevelBasic.getValue()) {
            FlurryAgent.setLogEnabled(true);
        } else {
            FlurryAgent.setLogEnabled(false);
        }
        // Pulse is only switched on here, never explicitly off.
        if (isPulseEnabled) {
            FlurryAgent.setPulseEnabled(true);
        }
        FlurryAgent.init(context, key);
    }

    /**
     * Log event into flurry
     *
     * @param evt
     */
    @Override
    public void logEvent(Event evt) {
        Map<String, String> sparams = Utils.toStringMap(evt.params);
        switch (evt.type) {
            case TIMED_START:
                // A TIMED_START event that is not a TimedEvent is dropped; otherwise its isEnabled
                // flag is passed as Flurry's timed argument.
                if (evt instanceof TimedEvent) {
                    TimedEvent timedEvent = (TimedEvent) evt;
                    if (!isTooManyParams(sparams)) {
                        FlurryAgent.logEvent(evt.name, sparams, timedEvent.isEnabled());
                    }
                }
                break;
            case TIMED_END:
                if (!isTooManyParams(sparams)) {
                    FlurryAgent.endTimedEvent(evt.name, sparams);
                }
                break;
            case SCREENVIEW:
                // Screen views are logged under the fixed name ScreenView with screen_name added.
                // That entry counts toward the limit, so 10 caller params plus screen_name make 11
                // and the event is dropped.
                if (sparams == null) {
                    sparams = new HashMap<String, String>();
                }
                sparams.put("screen_name", evt.name);
                if (!isTooManyParams(sparams)) {
                    FlurryAgent.logEvent("ScreenView", sparams);
                }
                break;
            case STANDARD:
                if (!isTooManyParams(sparams)) {
                    FlurryAgent.logEvent(evt.name, sparams);
                }
                break;
            case LIFECYCLE:
                // Lifecycle events are not reported
                break;
            default:
                break;
        }
    }

    @Override
    public void setGlobalParam(String key, String value) {
        Map<String, String> prm = null;
        if (value != null) {
            prm = new HashMap<String, String>();
            prm.put(key, value);
        }
        // A null value still sends the GlobalParam event, with a null parameter map.
        FlurryAgent.logEvent("GlobalParam", prm);
    }

    @Override
    public void setGlobalParam(String key, Integer value) {
        Map<String, String> prm = null;
        if (value != null) {
            prm = new HashMap<String, String>();
            prm.put(key, String.valueOf(value));
        }
        FlurryAgent.logEvent("GlobalParam", prm);
    }

    @Override
    public void logBatchParam(String key, String value) {
        setGlobalParam(key, value);
    }

    @Override
    public void logBatchInt(String key, Integer value) {
        setGlobalParam(key, value);
    }

    @Override
    public int getDestination() {
        return 1;
    }

    private boolean isTooManyParams(Map<String, String> params) {
        // A null map passes; exactly 10 entries pass, and 11 or more fail.
        if (params != null && params.size() > 10) {
            Utils.logException(new IllegalArgumentException("Flurry does not accept more than 10 parameters"), this.errorSink);
            return true;
        }
        return false;
    }
}
