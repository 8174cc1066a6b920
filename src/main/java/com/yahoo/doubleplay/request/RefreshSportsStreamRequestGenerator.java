/*
 * Builds a background sports feed request for a category filter, asking for 20 items, and hands
 * the reply to RefreshSportsStreamResponseHandler. The handler reads the refreshing and showLoader
 * flags, the filters and the provider from this object. It calls isStreamCached to choose which
 * event it posts.
 */
package com.yahoo.doubleplay.request;

import android.content.Context;
import android.util.Log;

import com.yahoo.doubleplay.io.request.ApiEndpoint;
import com.yahoo.doubleplay.io.request.DeferredRequestBuilder;
import com.yahoo.doubleplay.io.database.ProviderFactory;
import com.yahoo.doubleplay.io.response.ContentParser;
import com.yahoo.doubleplay.io.response.ContentRequest;
import com.yahoo.doubleplay.io.response.ErrorCallback;
import com.yahoo.doubleplay.io.response.SuccessCallback;
import com.yahoo.doubleplay.model.CategoryFilters;
import com.yahoo.doubleplay.provider.StreamDao;

import java.util.Locale;
import java.util.Map;

public class RefreshSportsStreamRequestGenerator
        extends DeferredRequestGenerator {
    CategoryFilters filters;
    StreamDao provider;
    /**
     * The handler passes this as insertStream's last argument, and it also forces the sticky
     * event.
     */
    boolean refreshing;
    boolean showLoader;

    public RefreshSportsStreamRequestGenerator(Context context, CategoryFilters filters, boolean refreshing, boolean showLoader) {
        // The provider comes from ProviderFactory for the given context; the context itself is not
        // kept.
        this.provider = ProviderFactory.getInstance(context);
        this.filters = filters;
        this.refreshing = refreshing;
        this.showLoader = showLoader;
    }

    public DeferredRequestBuilder buildRequest() {
        // Locale.ROOT keeps the formatted log text independent of the device locale.
        Log.d("RefreshSportsStreamRequestGenerator", String.format(Locale.ROOT, "Refreshing stream for category %s in background", new Object[]{this.filters.toString()}));

        Map<String, String> queryParams = buildParams();
        DeferredRequestBuilder request = new DeferredRequestBuilder(ApiEndpoint.SPORTSFEED_URI);
        request.setQueryParams(queryParams);
        return request;
    }

    @Override
    public ContentRequest createRequest(SuccessCallback onSuccessCallback, ErrorCallback onErrorCallback) {
        ContentParser contentParser = new RefreshSportsStreamResponseHandler(this);
        return new ContentRequest(contentParser, this.requestCallback, onErrorCallback);
    }

    /**
     * True when countInflatedItems(streamId) returns 0.
     */
    boolean isStreamCached(String streamId) {
        return this.provider.countInflatedItems(streamId) == 0;
    }

    private Map<String, String> buildParams() {
        // The filters' own parameters come first and count is put afterwards, so any count from
        // the filters is replaced by 20.
        Map<String, String> queryParams = this.filters.toQueryParams();
        queryParams.put("count", "20");
        return queryParams;
    }
}
