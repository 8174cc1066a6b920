/*
 * Adapts the search library's analytics interface to two tracking back ends: session start and end
 * and the session id go to the shared Tracker singleton, plain events go to TelemetryReporter, and
 * timed events go to Tracker. Activity lifecycle calls are ignored, so a session follows only
 * onContextStart and onContextStop.
 */
package com.yahoo.mobile.client.share.yahoosearchlibraryinternalplugin.impl;

import android.app.Activity;
import android.content.Context;

import com.yahoo.mobile.client.android.snoopy.Tracker;
import com.yahoo.mobile.client.share.search.api.AnalyticsHandler;
import com.yahoo.mobile.client.share.telemetry.TelemetryReporter;

import java.util.Map;

public class AnalyticsTracker implements AnalyticsHandler {

    @Override
    public void onActivityStart(Activity activity) {
        // no op
    }

    @Override
    public void onActivityStop(Activity activity) {
        // no op
    }

    @Override
    public void onContextStart(Context context) {
        Tracker.getInstance().startSession(context);
    }

    @Override
    public void onContextStop(Context context) {
        Tracker.getInstance().endSession(context);
    }

    @Override
    public String getSessionId() {
        // The session id is whatever Tracker returns from getBcookie; no id is generated here.
        return Tracker.getInstance().getBcookie();
    }

    @Override
    public void trackEvent(String action, long duration, Map<String, String> extraEventInfo) {
        // Only the action, the duration and the extra map are forwarded, with null in the third
        // position.
        TelemetryReporter.logTimeableEvent(action, duration, null, extraEventInfo);
    }

    @Override
    public void trackTimedEvent(String actionName, long duration, boolean isCounter,
            Map<String, Object> extraEventInfo) {
        Tracker.getInstance().logEvent(actionName, duration, isCounter, extraEventInfo, 3);
    }

}
