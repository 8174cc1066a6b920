/*
 * Builds a news feed request from a category filter and hands the reply to
 * NewsFeedResponseHandler, which reads the isRefresh, includeAll and showLoader flags and the
 * provider held here. buildRequest chooses the local endpoint when the filter's string form is
 * exactly LOCAL, and the general news feed endpoint otherwise. The query parameters are taken from
 * the filters.
 */
package com.yahoo.doubleplay.request;

import android.content.Context;

import com.yahoo.doubleplay.io.request.ApiEndpoint;
import com.yahoo.doubleplay.io.request.DeferredRequestBuilder;
import com.yahoo.doubleplay.io.database.ProviderFactory;
import com.yahoo.doubleplay.io.response.ContentParser;
import com.yahoo.doubleplay.io.response.ContentRequest;
import com.yahoo.doubleplay.io.response.ErrorCallback;
import com.yahoo.doubleplay.io.response.SuccessCallback;
import com.yahoo.doubleplay.model.CategoryFilters;
import com.yahoo.doubleplay.provider.StreamDao;

import java.util.Map;

public class NewsFeedRequestGenerator
        extends DeferredRequestGenerator {
    CategoryFilters filters;
    StreamDao provider;
    boolean isRefresh;
    boolean includeAll;
    boolean showLoader;

    public NewsFeedRequestGenerator(Context context, CategoryFilters filters, boolean isRefresh, boolean includeAll, boolean showLoader) {
        this.provider = ProviderFactory.getInstance(context);
        this.filters = filters;
        this.isRefresh = isRefresh;
        this.includeAll = includeAll;
        this.showLoader = showLoader;
    }

    public DeferredRequestBuilder buildRequest() {
        Map<String, String> queryParams = buildParams(this.filters);
        // Example: a filter whose toString gives LOCAL goes to NEWSFEED_LOCAL_URI. Any other
        // value, including LOCAL in a different case, goes to NEWSFEED_URI.
        ApiEndpoint endpoint = this.filters.toString().equals("LOCAL") ? ApiEndpoint.NEWSFEED_LOCAL_URI : ApiEndpoint.NEWSFEED_URI;
        DeferredRequestBuilder request = new DeferredRequestBuilder(endpoint);
        request.setQueryParams(queryParams);
        return request;
    }

    @Override
    public ContentRequest createRequest(SuccessCallback onSuccessCallback, ErrorCallback onErrorCallback) {
        ContentParser contentParser = new NewsFeedResponseHandler(this);
        return new ContentRequest(contentParser, this.requestCallback, onErrorCallback);
    }

    boolean isStreamCached(String streamId) {
        // Returns true when the provider counts zero inflated items for the stream. The response
        // handler then treats that stream as one to be replaced.
        return this.provider.countInflatedItems(streamId) == 0;
    }

    private Map<String, String> buildParams(CategoryFilters filters) {
        Map<String, String> queryParams = filters.toQueryParams();
        // This is put after toQueryParams, so it overrides any all_content value the filters
        // produced.
        queryParams.put("all_content", "1");

        return queryParams;
    }
}
