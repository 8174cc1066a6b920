package com.yahoo.mobile.client.share.android.ads.stream;

import com.yahoo.mobile.client.share.android.ads.core.AdContext;
import com.yahoo.mobile.client.share.android.ads.refresh.RefreshAdBuilder;

import org.json.JSONArray;

/**
 * Interface implemented by the stream ad store object.
 */
public interface AdStore extends AdContext {

    /**
     * Returns the builder stored under key in this store.
     */
    public RefreshAdBuilder newRefreshBuilder(String key);

    /** Partner id sent with the ad call, or null. */
    public String getPartnerId();

    public JSONArray toJsonArray();
}
