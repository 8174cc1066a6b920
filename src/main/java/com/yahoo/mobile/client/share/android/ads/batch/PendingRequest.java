/*
 * Pairs an ad content provider with the listener for its outcome; batching reads slot options and
 * renditions from the provider and hands results to the listener.
 */
package com.yahoo.mobile.client.share.android.ads.batch;

import com.yahoo.mobile.client.share.android.ads.core.AdListener;
import com.yahoo.mobile.client.share.android.ads.video.AdContentProvider;

public class PendingRequest {
    private AdListener listener;
    private AdContentProvider request;
    
    public PendingRequest(AdListener listener, AdContentProvider request) {
        this.listener = listener;
        this.request = request;
    }
    
    public AdListener getListener() {
        return listener;
    }
    
    public AdContentProvider getRequest() {
        return request;
    }
}
