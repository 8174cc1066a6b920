/*
 * Receives each app from a successful applications fetch, one call per app.
 */
package com.yahoo.mobile.client.share.cache;

import com.yahoo.mobile.client.share.eyc.model.ServiceApp;

interface SiteListener {
    void onSite(ServiceApp app);
}
