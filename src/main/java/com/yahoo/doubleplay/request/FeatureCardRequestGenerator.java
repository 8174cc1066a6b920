/*
 * Builds the feature-card request for one category filter and type, and supplies a
 * FeatureCardResponseHandler to parse the reply. buildRequest fills the query parameters from the
 * filters, the type and the locale resolved by LocaleManager, and targets FEATURE_CARD_URI.
 * createRequest wraps the handler in a ContentRequest. The handler reads the package-visible
 * filters and provider fields back from this generator, so both must be set before a reply
 * arrives; the constructor sets them.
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

import java.util.HashMap;
import java.util.Map;

public class FeatureCardRequestGenerator
        extends DeferredRequestGenerator {
    private Context context;
    /**
     * Package-visible so FeatureCardResponseHandler can read the featured key from the same
     * filters and post its count event with them.
     */
    CategoryFilters filters;
    StreamDao provider;
    private String type;

    public FeatureCardRequestGenerator(Context context, CategoryFilters filters, String type) {
        this.provider = ProviderFactory.getInstance(context);
        this.context = context;
        this.filters = filters;
        this.type = type;
    }

    public DeferredRequestBuilder buildRequest() {
        Map<String, String> queryParams = buildParams(this.filters, this.type);
        DeferredRequestBuilder request = new DeferredRequestBuilder(ApiEndpoint.FEATURE_CARD_URI);
        request.setQueryParams(queryParams);
        return request;
    }

    @Override
    public ContentRequest createRequest(SuccessCallback onSuccessCallback, ErrorCallback onErrorCallback) {
        ContentParser contentParser = new FeatureCardResponseHandler(this);
        return new ContentRequest(contentParser, this.requestCallback, onErrorCallback);
    }

    private Map<String, String> buildParams(CategoryFilters filters, String type) {
        // The region is derived from the resolved locale string, so lang and region always agree.
        // Both are read from the shared LocaleManager each time a request is built, not at
        // construction.
        String resolvedLang = LocaleManager.getInstance().getResolvedLocale();
        String resolvedRegion = LocaleManager.countryOf(resolvedLang);
        Map<String, String> queryParams = new HashMap();
        queryParams.put("category", CategoryRegistry.getInstance(this.context).getCategory(filters.toString()).getLabel());
        queryParams.put("type", type);
        queryParams.put("region", resolvedRegion);
        queryParams.put("lang", resolvedLang);
        return queryParams;
    }
}
