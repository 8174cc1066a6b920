/*
 * Volley success callback for one ComScore event request. onResponse hands the body to logSuccess,
 * which writes a debug log naming the event and does not use the response text.
 */
package com.yahoo.mobile.client.android.yvideosdk.analytics2;

import com.android.volley.Response;
import com.yahoo.mobile.client.share.logging.AppLog;

class EventSuccessListener implements Response.Listener<String> {

    final AnalyticsLogger analytics;
    final AnalyticsEvent event;

    EventSuccessListener(AnalyticsLogger analytics, AnalyticsEvent event) {
        this.analytics = analytics;
        this.event = event;
    }

    @Override
    public void onResponse(String response) {
        logSuccess(response);
    }

    public void logSuccess(String response) {
        AppLog.debug("ComScore", "Logging of event " + event.name() + " success");
    }
}
