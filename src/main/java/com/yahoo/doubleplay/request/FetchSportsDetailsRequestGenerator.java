/*
 * Requests a page of the sports feed and stores the returned articles in the stream for the sports
 * filters. buildRequest starts from the filters' own query parameters. It adds a fixed count of 10
 * and the start offset given at construction. FetchSportsDetailsResponseListener parses the reply
 * and calls processContents, which inserts the articles and posts StreamSizeEvent with the number
 * inserted.
 */
package com.yahoo.doubleplay.request;

import android.content.Context;

import com.yahoo.doubleplay.io.database.ProviderFactory;
import com.yahoo.doubleplay.io.events.StreamSizeEvent;
import com.yahoo.doubleplay.io.request.ApiEndpoint;
import com.yahoo.doubleplay.io.request.DeferredRequestBuilder;
import com.yahoo.doubleplay.io.response.ContentRequest;
import com.yahoo.doubleplay.io.response.ErrorCallback;
import com.yahoo.doubleplay.io.response.SuccessCallback;
import com.yahoo.doubleplay.model.CategoryFilters;
import com.yahoo.doubleplay.model.content.Content;
import com.yahoo.doubleplay.model.content.ContentFeed;
import com.yahoo.doubleplay.provider.StreamDao;
import com.yahoo.mobile.client.share.logging.AppLog;

import java.util.List;
import java.util.Map;

import de.greenrobot.event.EventBus;

public class FetchSportsDetailsRequestGenerator extends DeferredRequestGenerator {

    private StreamDao store;
    private CategoryFilters mSportsFilters;
    /**
     * Fixed for the life of this generator, so a later page needs another generator; with a count
     * of 10, start 0 is followed by start 10.
     */
    private int start;

    public FetchSportsDetailsRequestGenerator(Context context, CategoryFilters sportsFilters,
                                              String categoryId, int start) {
        this.store = ProviderFactory.getInstance(context);
        this.mSportsFilters = sportsFilters;
        this.start = start;
    }

    public DeferredRequestBuilder buildRequest() {
        DeferredRequestBuilder builder = new DeferredRequestBuilder(ApiEndpoint.SPORTSFEED_URI);
        builder.setQueryParams(buildParams());
        return builder;
    }

    @Override
    public ContentRequest createRequest(SuccessCallback successCallback, ErrorCallback errorCallback) {
        FetchSportsDetailsResponseListener detailsResponseListener = new FetchSportsDetailsResponseListener(this);
        return new ContentRequest(detailsResponseListener, requestCallback, errorCallback);
    }

    private Map<String, String> buildParams() {
        // count and start are written into the map returned by toQueryParams, replacing any keys
        // of the same name it already holds.
        Map<String, String> sportsParams = mSportsFilters.toQueryParams();
        sportsParams.put("count", "10");
        sportsParams.put("start", String.valueOf(start));
        return sportsParams;
    }

    void processContents(ContentFeed contentFeed) {
        try {
            int insertedSize = 0;
            List<Content> articles = contentFeed.getContents();
            if (articles != null && articles.size() > 0) {
                insertedSize = store.insertArticlesForStream(mSportsFilters.getCacheKey(), articles);
            }
            // Posted even when no articles came back, with a size of 0, so subscribers still learn
            // that the page has finished.
            EventBus.getDefault().post(new StreamSizeEvent(insertedSize, mSportsFilters));
        } catch (Exception e) {
            // If inserting throws, the exception is logged and no StreamSizeEvent is posted.
            AppLog.error("FetchSportsDetailsRequestGenerator", String.format("Unable to process contents due to: %s.", e.getMessage()));
        }
    }
}
