/*
 * Carries one applications fetch outcome from FetchApplicationsTask's worker thread to its
 * delivery step on the UI thread.
 */
package com.yahoo.mobile.client.share.cache;

import com.yahoo.mobile.client.share.eyc.model.AppsResponse;

class ApplicationsResult {
    int statusCode;
    String body;
    AppsResponse applications;
    Exception error;
    final FetchApplicationsTask owner;

    ApplicationsResult(FetchApplicationsTask owner) {
        this.owner = owner;
    }
}
