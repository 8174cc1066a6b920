/*
 * Volley error callback for one ComScore event request. On failure it writes a debug log naming
 * the event and ignores the error details, so this code neither retries nor reports failed
 * tracking calls any further.
 */
package com.yahoo.mobile.client.android.yvideosdk.analytics2;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.yahoo.mobile.client.share.logging.AppLog;

class EventErrorListener implements Response.ErrorListener {

    final AnalyticsLogger analytics;
    final AnalyticsEvent event;

    EventErrorListener(AnalyticsLogger analytics, AnalyticsEvent event) {
        this.analytics = analytics;
        this.event = event;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        AppLog.debug("ComScore", "Logging of event " + event.name() + " failed");
    }
}
