/*
 * Handles failed deferred requests for any generator by logging the Volley error message and
 * posting NoNewsEvent on the default EventBus.
 */
package com.yahoo.doubleplay.request;

import com.android.volley.VolleyError;
import com.yahoo.doubleplay.io.events.NoNewsEvent;
import com.yahoo.doubleplay.io.response.ErrorCallback;
import com.yahoo.mobile.client.share.logging.AppLog;

import de.greenrobot.event.EventBus;

class DeferredErrorListener implements ErrorCallback {

    final DeferredRequestGenerator owner;

    DeferredErrorListener(DeferredRequestGenerator owner) {
        this.owner = owner;
    }

    @Override
    public void onError(VolleyError ex) {
        AppLog.error("DeferredRequestGenerator", String.format("Unable to get stream data due to: %s", ex.getMessage()));

        // Posted for every failure from every generator, so subscribers cannot tell from the event
        // which request failed.
        EventBus.getDefault().post(new NoNewsEvent());
    }
}
