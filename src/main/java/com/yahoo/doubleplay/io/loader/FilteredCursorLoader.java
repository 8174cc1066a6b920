package com.yahoo.doubleplay.io.loader;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.content.AsyncTaskLoader;

import com.yahoo.doubleplay.io.database.ProviderFactory;
import com.yahoo.doubleplay.provider.StreamDao;

/**
 * Loader class to load articles from db.
 * To filter cursor use {@link com.yahoo.doubleplay.io.loader.FilterRequest}.
 */
public class FilteredCursorLoader extends AsyncTaskLoader<Cursor> {

    private FilterRequest request;

    private final StreamDao provider;

    /**
     * Constructor
     * 
     * @param context Application context.
     * @param request {@code FilterRequest} to get filter query. 
     */
    public FilteredCursorLoader(final Context context, final FilterRequest request) {
        super(context);
        this.request = request;
        // The DAO is resolved once here and reused for every load.
        provider = ProviderFactory.getInstance(context);
    }

    @Override
    public Cursor loadInBackground() {
        return queryCursor();
    }

    public Cursor queryCursor() {
        // prepare() must run before getFilters() so the request can update its filters before the
        // cache key is built.
        request.prepare();
        return provider.queryStream(request.getFilters().getCacheKey());
    }
}
