/*
 * Refreshes the sports news stream in the background. The intent's category filters become query
 * parameters, and a request is queued on the shared Volley queue. A RefreshResponseListener later
 * calls back into this processor's parseFeed, isNewCategory, dataProvider and postFiltersEvent.
 * The StreamDao and StreamLoader are fetched once per instance in the constructor.
 */
package com.yahoo.doubleplay.io.processor;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.android.volley.Response;

import com.yahoo.doubleplay.io.database.ControllerFactory;
import com.yahoo.doubleplay.io.database.ProviderFactory;
import com.yahoo.doubleplay.io.network.StreamLoader;
import com.yahoo.doubleplay.io.request.HrRequestBuilder;
import com.yahoo.doubleplay.io.request.RequestBuilder;
import com.yahoo.doubleplay.model.CategoryFilters;
import com.yahoo.doubleplay.provider.StreamDao;
import com.yahoo.mobile.common.net.VolleyQueueManager;

import java.util.Map;

import org.json.JSONObject;

public class RefreshSportsStreamProcessor extends BaseProcessor {
    final StreamDao dataProvider;
    private final StreamLoader requestHelper;

    public RefreshSportsStreamProcessor(Context context) {
        dataProvider = ProviderFactory.getInstance(context);
        requestHelper = ControllerFactory.getController(context);
    }

    @Override
    protected void handleIntent(final Context context, Intent intent) {
        final CategoryFilters filters = intent.getParcelableExtra("key_category_filters");
        Log.d("RefreshSportsStreamProcessor",
                String.format("Refreshing stream for category (%s) in background.", filters.toString()));

        String action = intent.getAction();
        // Both flags default to false when the intent lacks them. They are not used here; they are
        // only carried to the response listener.
        boolean scrollToTop = intent.getBooleanExtra("key_scroll_to_top", false);
        boolean forceRefresh = intent.getBooleanExtra("key_force_refresh", false);

        Map<String, String> queryParams = buildParams(filters);
        Response.Listener<JSONObject> successListener = createResponseListener(context, filters, action, scrollToTop, forceRefresh);
        Response.ErrorListener errorListener = createErrorListener(context);

        RequestBuilder requestBuilder = new HrRequestBuilder().setPath("v1/sports/newsfeed")
                .setQueryParams(queryParams).setResponseCallback(successListener).setErrorListener
                (errorListener);
        // Queuing returns at once, so handleIntent finishes before anything is parsed or stored;
        // that work happens later in the listener.
        VolleyQueueManager.addToQueue(requestBuilder.build());
    }

    private Response.Listener<JSONObject> createResponseListener(Context context,
                                                             CategoryFilters filters, String action, boolean scrollToTop,
                                                             boolean forceRefresh) {
        // Each request gets its own listener holding its filters and flags, so overlapping
        // refreshes for different categories keep separate state.
        return new RefreshResponseListener(this, filters, context, forceRefresh, scrollToTop);
    }

    /**
     * Returns true only when the key holds no inflated items. It only counts; nothing is deleted.
     */
    boolean isNewCategory(String cacheKey) {
        return dataProvider.countInflatedItems(cacheKey) == 0;
    }

    private Map<String, String> buildParams(CategoryFilters filters) {
        Map<String, String> queryParams = filters.toQueryParams();
        // A fixed page size of 20 is put after the filters' own parameters, replacing any count
        // the filters supplied.
        queryParams.put("count", "20");
        return queryParams;
    }
}
