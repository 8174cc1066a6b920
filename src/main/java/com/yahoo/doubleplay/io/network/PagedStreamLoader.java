package com.yahoo.doubleplay.io.network;

import android.content.Context;

import com.yahoo.doubleplay.io.request.DeferredRequestBuilder;
import com.yahoo.doubleplay.io.response.ContentRequest;
import com.yahoo.doubleplay.io.response.SuccessCallback;
import com.yahoo.doubleplay.model.CategoryFilters;
import com.yahoo.doubleplay.request.FetchSportsDetailsRequestGenerator;
import com.yahoo.doubleplay.request.RefreshSportsStreamRequestGenerator;

import org.jdeferred.DoneCallback;
import org.jdeferred.FailCallback;

/**
 * Pages through its own offset counter rather than the offset that callers pass in.
 */
public class PagedStreamLoader extends StreamLoader {

    private int offset;
    private Context context2;

    public PagedStreamLoader(Context context) {
        super(context);
    }

    @Override
    public void refresh(CategoryFilters filters, final SuccessCallback callback) {
        loadFirstPage(filters, callback, true, true);
    }

    @Override
    public void loadMore(CategoryFilters filters, final SuccessCallback callback) {
        loadFirstPage(filters, callback, false, false);
    }

    /**
     * pagesize and offset are ignored. The counter moves by 10 per call, so after a refresh the
     * pages requested are at 20, then 30, then 40.
     */
    @Override
    public int loadPage(final CategoryFilters filter, String cid, int pagesize, int offset) {
        FetchSportsDetailsRequestGenerator generator =
                new FetchSportsDetailsRequestGenerator(context2, filter, cid, this.offset);
        DeferredRequestBuilder builder = generator.buildRequest();
        ContentRequest request = generator.request(null);
        builder.execute()
                .done((DoneCallback) request).fail((FailCallback) request);
        this.offset += 10;
        return 0;
    }


    private void loadFirstPage(CategoryFilters filters, SuccessCallback callback, boolean isRefresh, boolean updateLocation) {
        // Every refresh or loadMore resets paging to 20.
        this.offset = 20;
        RefreshSportsStreamRequestGenerator generator =
                new RefreshSportsStreamRequestGenerator(context2, filters, isRefresh, updateLocation);
        ContentRequest contentRequest = generator.request(callback);
        DeferredRequestBuilder deferredRequest = generator.buildRequest();
        deferredRequest.execute().done((DoneCallback) contentRequest).fail((FailCallback) contentRequest);
    }
}
