/*
 * Builds a magazine or author stream request from a category filter and hands the reply to
 * StreamResponseHandler. The handler reads the filters, the provider and the isInitialLoad,
 * keepExisting, notifyFlag and isPaginated flags held here. Whether the stream is an author stream
 * is decided once in the constructor from filters.hasAuthorFilter(), and that choice drives both
 * the endpoint and the query parameters. The locale and region are resolved each time buildRequest
 * runs.
 */
package com.yahoo.doubleplay.request;

import android.content.Context;

import com.yahoo.doubleplay.comments.LocaleManager;
import com.yahoo.doubleplay.io.request.ApiEndpoint;
import com.yahoo.doubleplay.io.request.DeferredRequestBuilder;
import com.yahoo.doubleplay.io.database.ProviderFactory;
import com.yahoo.doubleplay.io.response.ContentParser;
import com.yahoo.doubleplay.io.response.ContentRequest;
import com.yahoo.doubleplay.io.response.ErrorCallback;
import com.yahoo.doubleplay.io.response.SuccessCallback;
import com.yahoo.doubleplay.model.CategoryFilters;
import com.yahoo.doubleplay.model.CategoryRegistry;
import com.yahoo.doubleplay.provider.StreamDao;
import com.yahoo.mobile.common.util.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class StreamRequestGenerator
        extends DeferredRequestGenerator {
    private Context context;
    CategoryFilters filters;
    boolean isInitialLoad;
    boolean keepExisting;
    boolean notifyFlag;
    StreamDao provider;
    boolean isPaginated;
    private boolean isRefresh;
    private String type;
    private boolean isAuthorStream;

    public StreamRequestGenerator(Context context, CategoryFilters filters, String type, boolean isInitialLoad, boolean keepExisting, boolean notifyFlag, boolean isPaginated, boolean isRefresh) {
        this.provider = ProviderFactory.getInstance(context);
        this.context = context;
        this.filters = filters;
        this.type = type;
        this.isInitialLoad = isInitialLoad;
        this.keepExisting = keepExisting;
        this.notifyFlag = notifyFlag;
        this.isPaginated = isPaginated;
        this.isRefresh = isRefresh;

        // This is read once here; buildRequest and buildParams both use the stored value rather
        // than asking the filters again.
        this.isAuthorStream = filters.hasAuthorFilter();
    }

    public DeferredRequestBuilder buildRequest() {
        Map<String, String> queryParams = buildParams(this.filters, this.type);
        DeferredRequestBuilder request;
        ApiEndpoint endpoint;
        if (isAuthorStream) {
            endpoint = ApiEndpoint.AUTHOR_STREAM_URI;
        } else {
            endpoint = ApiEndpoint.MAGAZINE_URI;
        }

        request = new DeferredRequestBuilder(endpoint);
        request.setQueryParams(queryParams);
        return request;
    }

    @Override
    public ContentRequest createRequest(SuccessCallback onSuccessCallback, ErrorCallback onErrorCallback) {
        ContentParser contentParser = new StreamResponseHandler(this);
        return new ContentRequest(contentParser, this.requestCallback, onErrorCallback);
    }

    /**
     * True when countInflatedItems(streamId) returns 0.
     */
    boolean isStreamCached(String streamId) {
        return this.provider.countInflatedItems(streamId) == 0;
    }

    /**
     * The type passed to the constructor arrives here as startUuid.
     */
    private Map<String, String> buildParams(CategoryFilters filters, String startUuid) {
        String resolvedLang = LocaleManager.getInstance().getResolvedLocale();
        String resolvedRegion = LocaleManager.countryOf(resolvedLang);
        Map<String, String> queryParams = new HashMap();

        if (this.isAuthorStream) {
            // author filters carry the author id after the first '-'
            String filterStr = filters.toString();
            if (filterStr != null) {
                // Example: a filter string A-123 splits into A and 123, giving author_id 123. A
                // string with no dash yields one part and no author_id. For A-1-2, only 1 is used.
                String[] filterParts = filterStr.split("-");
                if ((filterParts != null) && (filterParts.length > 1)) {
                    queryParams.put("author_id", filterParts[1].trim());
                }
            }
        } else {
            // The category is looked up by the filters' string form and its label is sent.
            // start_uuid is added only for non-author streams, and only when it is not blank.
            queryParams.put("category", CategoryRegistry.getInstance(this.context).getCategory(filters.toString()).getLabel());
            if (StringUtils.isNotBlank(startUuid)) {
                queryParams.put("start_uuid", startUuid);
            }
        }

        // region and lang are added on both branches, after the branch-specific keys.
        queryParams.put("region", resolvedRegion);
        queryParams.put("lang", resolvedLang);
        return queryParams;
    }
}
