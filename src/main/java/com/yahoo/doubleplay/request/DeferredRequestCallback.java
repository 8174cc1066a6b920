/*
 * Success callback for deferred requests that does nothing; each response listener already stores
 * its results and posts events.
 */
package com.yahoo.doubleplay.request;

import com.yahoo.doubleplay.io.response.SuccessCallback;
import com.yahoo.doubleplay.model.Tagged;

class DeferredRequestCallback implements SuccessCallback {
    final DeferredRequestGenerator owner;

    DeferredRequestCallback(DeferredRequestGenerator owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(Tagged result) {
        // Intentionally does nothing.
    }
}
