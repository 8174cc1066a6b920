package com.yahoo.doubleplay.io.loader;

import android.content.Context;
import android.database.MergeCursor;
import android.support.v4.content.AsyncTaskLoader;

import com.yahoo.doubleplay.io.database.ProviderFactory;

/**
 * Loader class to load articles from db into a {@code MergeCursor}.
 * The filters are taken from a {@link com.yahoo.doubleplay.io.loader.FilterSource}.
 */
public class MergedCursorLoader extends AsyncTaskLoader<MergeCursor> {

    // The source to get the filter query params from.
    private FilterSource source;

    /**
     * Constructor
     * 
     * @param context - Application context
     * @param source - {@code FilterSource} to get filter query.
     */
    public MergedCursorLoader(final Context context, final FilterSource source) {
        super(context);
        this.source = source;
    }

    @Override
    public MergeCursor loadInBackground() {
        return loadCursor();
    }

    /**
     * Picks the query from source.isVideo(): video reads the stream together with its featured
     * items, otherwise article detail is read. Filters are fetched on each call, so the key
     * follows the current locale.
     */
    public MergeCursor loadCursor() {
        return source.isVideo() ? ProviderFactory.getInstance(getContext())
                .queryStreamWithComments(source.getFilters().getCacheKey(),
                        source.getFilters().getFeaturedKey()) : ProviderFactory.getInstance(getContext())
                .queryArticleDetail(source.getFilters().getCacheKey());
    }
}
