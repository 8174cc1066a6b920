/*
 * Requests a page of sports news and stores it. handleIntent copies the intent extras into fields,
 * builds the query from the filters plus paging values, and queues a request to
 * v1/sports/newsfeed. SportsResponseListener calls parseContents and then handleContents, which
 * inserts the articles under the filters' cache key and posts a StreamSizeEvent with the count the
 * provider returns. The fields filled by readExtras are read again when the response arrives.
 */
package com.yahoo.doubleplay.io.processor;

import android.content.Context;
import android.content.Intent;

import com.android.volley.Response;
import com.yahoo.doubleplay.io.database.ProviderFactory;
import com.yahoo.doubleplay.io.events.StreamSizeEvent;
import com.yahoo.doubleplay.io.request.HrRequestBuilder;
import com.yahoo.doubleplay.model.CategoryFilters;
import com.yahoo.doubleplay.model.content.Content;
import com.yahoo.doubleplay.model.content.ContentFeed;
import com.yahoo.doubleplay.provider.StreamDao;
import com.yahoo.mobile.client.share.logging.AppLog;
import com.yahoo.mobile.common.net.VolleyQueueManager;

import de.greenrobot.event.EventBus;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Processes the sports news feed for a given category.
 *
 */
public class SportsProcessor extends BaseProcessor {

    private CategoryFilters filters;
    private String contentId;
    private int streamSize;
    private StreamDao provider;

    public SportsProcessor(Context context) {
        provider = ProviderFactory.getInstance(context);
    }

    @Override
    protected void handleIntent(Context context, Intent intent) {
        readExtras(intent);

        Map<String, String> params = buildParams();
        Response.Listener<JSONObject> listener = createListener(context);

        VolleyQueueManager.addToQueue(
                new HrRequestBuilder()
                        .setPath("v1/sports/newsfeed")
                        .setQueryParams(params)
                        .setResponseCallback(listener)
                        .build());
    }

    private Response.Listener<JSONObject> createListener(Context context) {
        return new SportsResponseListener(this, context);
    }

    private void readExtras(Intent intent) {
        contentId = intent.getStringExtra("key_content_cid");
        filters = intent.getParcelableExtra("key_category_filters");
        // Defaults to 0, so a first request uses start=0.
        streamSize = intent.getIntExtra("key_current_stream_size", 0);
    }

    private Map<String,String> buildParams() {
        // The paging values go on top of the filter parameters. For example, a current stream size
        // of 20 sends count=10 and start=20.
        Map<String, String> params = filters.toQueryParams();
        params.put("count", "10");
        params.put("start", String.valueOf(streamSize));
        return params;
    }

    /**
     * persists the contents from a new page request. stream state is not updated.
     *
     * @param feed
     * @return
     */
    private int countItems(ContentFeed feed) {
        List<Content> contents = feed.getContents();
        int newStreamSize = 0;
        // Null or empty contents skip the provider and yield 0.
        if (contents != null && contents.size() > 0) {
            // The provider's return value, not contents.size(), becomes the size that is posted.
            newStreamSize = provider.insertArticlesForStream(filters.getCacheKey(), contents);
        }
        return newStreamSize;
    }

    /**
     * Unlike ContentInflateProcessor, this posts an explicit size, which is 0 when nothing was
     * inserted.
     */
    private void postStreamSize(Context context, String contentId, int itemCount) {
        int streamSize = itemCount;
        EventBus.getDefault().post(new StreamSizeEvent(streamSize, filters));
    }

    void handleContents(Context context, ContentFeed feed) {
        try {
           // If the insert throws, the exception is logged and no StreamSizeEvent is posted.
           int itemCount = countItems(feed);
            postStreamSize(context, contentId, itemCount);
        } catch (Exception ex) {
            AppLog.error("InflateContentProcessor", String.format("Unable to process contents due to: %s.", ex.getMessage()));
        }
    }

    ContentFeed parseContents(JSONObject json) {
        return ContentFeed.fromJson(json);
    }
}
