/*
 * Loads category streams by choosing a request generator for each category. Featured categories
 * and author filters go through StreamRequestGenerator, other categories go through
 * NewsFeedRequestGenerator, and the "SAVED" category sends no network request at all. Each path
 * builds a DeferredRequestBuilder, executes it, and gives the same ContentRequest to both done and
 * fail, so one object handles success and failure. Paging reads uninflated-item counts from the
 * shared StreamDao before asking for article details. Featured categories instead page through a
 * stream request keyed by cid.
 */
package com.yahoo.doubleplay.io.network;

import android.content.Context;

import com.yahoo.doubleplay.io.request.DeferredRequestBuilder;
import com.yahoo.doubleplay.io.response.ContentRequest;
import com.yahoo.doubleplay.io.response.SuccessCallback;
import com.yahoo.doubleplay.io.events.FiltersCountEvent;
import com.yahoo.doubleplay.io.database.ProviderFactory;
import com.yahoo.doubleplay.model.ArticleMetadata;
import com.yahoo.doubleplay.model.CategoryFilters;
import com.yahoo.doubleplay.model.CategoryRegistry;
import com.yahoo.doubleplay.request.FeatureCardRequestGenerator;
import com.yahoo.doubleplay.request.FetchDetailsRequestGenerator;
import com.yahoo.doubleplay.request.NewsFeedRequestGenerator;
import com.yahoo.doubleplay.request.StreamRequestGenerator;

import de.greenrobot.event.EventBus;
import org.jdeferred.DoneCallback;
import org.jdeferred.FailCallback;

public class CategoryStreamLoader extends StreamLoader {
    public CategoryStreamLoader(Context context) {
        super(context);
    }

    @Override
    public void refresh(CategoryFilters filters,
            SuccessCallback callback) {
        // Refresh passes isRefresh and isNotification as true, with no continuation, and leaves
        // updateLocation false.
        startCategoryLoad(context, filters, callback, null, true, false, true);
    }

    @Override
    public void loadMore(CategoryFilters filters,
            final SuccessCallback callback) {
        // Loading more uses the same path with every flag false.
        startCategoryLoad(context, filters, callback, null, false, false, false);
    }

    /**
     * Returns -1 when a non-featured category had no uninflated items and no request was sent.
     * Otherwise it returns 0 once a request has started.
     */
    @Override
    public int loadPage(CategoryFilters filters, final String cid, int pageSize, int offset) {
        // A category missing from the registry is treated like a non-featured one.
        ArticleMetadata category = CategoryRegistry.getInstance(context).
                getCategory(filters.toString());
        if (category == null || !category.isFeatured()) {
            // Example: with zero uninflated items under the cache key but three after cid, the
            // second count decides and a details request is sent.
            int uninflatedCount = getDatabase().countUninflatedItems(filters.getCacheKey());
            // The || short-circuits, so countUninflatedItemsAfter runs only when countUninflatedItems found none.
            if (uninflatedCount > 0 || getDatabase().countUninflatedItemsAfter(filters.getCacheKey(), cid) > 0) {
                loadSearchPage(filters, cid, pageSize);
            } else {
                return -1;
            }
        } else {
            // Featured categories page through a stream request built with the given cid, without
            // counting uninflated items.
            loadStreamFromCache(filters, cid);
        }
        return 0;
    }

    private void startCategoryLoad(final Context context, final CategoryFilters filters, final SuccessCallback callback,
                                   String continuation, boolean
                                           isRefresh, boolean updateLocation, boolean isNotification) {
        // For the "SAVED" category nothing is requested here, not even the notification banner.
        if (!"SAVED".equals(filters.toString())) {
            ArticleMetadata category = CategoryRegistry.getInstance(this.context)
                    .getCategory(filters.toString());
            // An author filter forces the stream path even when the category is not featured.
            if ((category != null && category.isFeatured()) || filters.hasAuthorFilter()) {
                StreamRequestGenerator streamRequestGenerator =
                        new StreamRequestGenerator(this.context, filters, null, isRefresh,
                                updateLocation, isNotification, false, false);
                final DeferredRequestBuilder deferredRequest = streamRequestGenerator.buildRequest();
                ContentRequest contentRequest =
                        streamRequestGenerator.request(callback);
                // The ContentRequest is cast to both DoneCallback and FailCallback, so it must
                // implement both or the cast throws ClassCastException.
                deferredRequest.execute().done((DoneCallback) contentRequest).fail((FailCallback) contentRequest);
            } else {
                NewsFeedRequestGenerator newsFeedRequestGenerator =
                        new NewsFeedRequestGenerator(this.context, filters, isRefresh, updateLocation,
                                isNotification);
                final DeferredRequestBuilder deferredRequest =
                        newsFeedRequestGenerator.buildRequest();
                ContentRequest contentRequest =
                        newsFeedRequestGenerator.request(callback);
                deferredRequest.execute().done((DoneCallback) contentRequest).fail((FailCallback) contentRequest);
            }
            // The banner request is sent after, and separately from, the category request for
            // every non-saved load.
            loadNotificationBanner();
        }
    }

    private void loadSearchPage(CategoryFilters filters, String cid, int offset) {
        FetchDetailsRequestGenerator fileGenerator = new FetchDetailsRequestGenerator(context, filters, cid, offset);
        DeferredRequestBuilder articleFetchBuilder = fileGenerator.buildRequest();
        // When buildRequest returns null, no ContentRequest is created and no request is sent.
        if(articleFetchBuilder != null) {
            ContentRequest request = fileGenerator.request(null);
            articleFetchBuilder.execute().done((DoneCallback) request).fail((FailCallback) request);
        }
    }

    private void loadStreamFromCache(CategoryFilters filters,
                                     final String cid) {
        // Unlike startCategoryLoad, this passes cid as the third argument and true as the sixth.
        StreamRequestGenerator videosRequestGenerator =
                new StreamRequestGenerator(context, filters, cid, true, false,
                        false, true, false);
        DeferredRequestBuilder videoBuilder = videosRequestGenerator.buildRequest();
        ContentRequest contentRequest = videosRequestGenerator.request(null);
        videoBuilder.execute()
                .done((DoneCallback) contentRequest).fail((FailCallback) contentRequest);
    }

    /**
     * For "SAVED" this posts the saved-item count on the default EventBus. Otherwise it requests
     * feature cards, using the "magazine" feed type for featured categories and "news" for all
     * others, including categories missing from the registry.
     */
    public void loadFeedType(CategoryFilters filters, final SuccessCallback callback) {
        if ("SAVED".equals(filters.toString())) {
            EventBus.getDefault().post(new FiltersCountEvent(filters, ProviderFactory.getInstance(context).countSavedItems()));
        } else {
            ArticleMetadata category = CategoryRegistry.getInstance(context)
                    .getCategory(filters.toString());
            String feedType = "news";
            if (category != null && category.isFeatured())
                feedType = "magazine";
            FeatureCardRequestGenerator requestGenerator =
                    new FeatureCardRequestGenerator(context, filters, feedType);
            DeferredRequestBuilder requestBuilder = requestGenerator.buildRequest();
            ContentRequest request = requestGenerator.request(callback);
            requestBuilder.execute()
                    .done((DoneCallback) request).fail((FailCallback) request);
        }
    }
}
