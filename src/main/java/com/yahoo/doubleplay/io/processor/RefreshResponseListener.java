/*
 * Handles a successful sports stream response. The owning processor parses the JSON, the parsed
 * page is saved under the filters' cache key, and a filters event is then posted. All state is
 * fixed at construction, so each listener serves one request.
 */
package com.yahoo.doubleplay.io.processor;

import android.content.Context;

import com.android.volley.Response;
import com.yahoo.doubleplay.model.CategoryFilters;
import com.yahoo.doubleplay.model.content.ContentResponse;

import org.json.JSONObject;

class RefreshResponseListener implements Response.Listener {
    final RefreshSportsStreamProcessor owner;
    final CategoryFilters filters;
    final Context context;
    final boolean forceRefresh;
    final boolean scrollToTop;

    RefreshResponseListener(RefreshSportsStreamProcessor owner, CategoryFilters filters,
                            Context context,
                            boolean forceRefresh, boolean scrollToTop) {
        this.owner = owner;
        this.filters = filters;
        this.context = context;
        this.forceRefresh = forceRefresh;
        this.scrollToTop = scrollToTop;
    }

    @Override
    public void onResponse(Object response) {
        handleResponse((JSONObject)response);
    }

    public void handleResponse(JSONObject json) {
        String cacheKey = filters.getCacheKey();
        ContentResponse contentResponse = owner.parseFeed(context, json);
        // This is computed before the page is saved, because isNewCategory reads the same store
        // that saveStreamPage writes to; forceRefresh marks the stream new regardless.
        boolean isNewStream = forceRefresh || owner.isNewCategory(cacheKey);
        owner.dataProvider.saveStreamPage(cacheKey, contentResponse.contents, contentResponse
                .moreItems, false);
        owner.postFiltersEvent(context, isNewStream, filters, scrollToTop);
    }
}
