package com.yahoo.doubleplay.io.loader;

import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;

import com.yahoo.doubleplay.io.database.ProviderFactory;
import com.yahoo.doubleplay.provider.StreamDao;

/**
 * Task class to load articles from db. The task will
 * be executed on a background thread.
 */
public abstract class ContentsDbTask extends AsyncTask<FiltersHolder, Integer, Cursor> {

    private final StreamDao provider;

    /**
     * Constructor
     * 
     * @param context Application context.
     */
    public ContentsDbTask(final Context context) {
        provider = ProviderFactory.getInstance(context);
    }

    @Override
    protected Cursor doInBackground(FiltersHolder... args) {
        return queryCursor(args);
    }

    protected Cursor queryCursor(FiltersHolder... filters) {
        // Takes exactly one holder. A null array or several holders throw
        // IllegalArgumentException.
        if (filters == null || filters.length > 1) {
            throw new IllegalArgumentException("LoadContentsFromDbTask takes one single argument.");
        }

        FiltersHolder holder = filters[0];

        // The holder's filters field is read now, on the worker thread, so it reflects any change
        // made after execute().
        return provider.queryStream(holder.filters.getCacheKey());
    }

}
