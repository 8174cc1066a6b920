/*
 * Contract for any source that hands out an AdViewAdapter on request.
 */
package com.yahoo.mobile.client.share.android.ads;

public interface AdAdapterProvider {
    AdViewAdapter getAdapter();
}
