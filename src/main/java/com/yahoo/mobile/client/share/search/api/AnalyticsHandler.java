/*
 * Declares the analytics hooks the search code calls: a session id, start and stop signals for an
 * Activity or a Context, and plain or timed event tracking.
 */
package com.yahoo.mobile.client.share.search.api;

import android.app.Activity;
import android.content.Context;

import java.util.Map;

public interface AnalyticsHandler {
    String getSessionId();

    void onActivityStart(Activity activity);
    void onActivityStop(Activity activity);

    void onContextStart(Context context);
    void onContextStop(Context context);

    void trackEvent(String eventName, long startTime, Map<String, String> eventValues);
    void trackTimedEvent(String eventName, long duration, boolean timerEventFinished, Map<String, Object> parameters);
}
