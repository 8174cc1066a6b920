package com.yahoo.doubleplay.io.loader;

import android.content.Context;
import android.os.AsyncTask;

import com.yahoo.doubleplay.io.database.ProviderFactory;
import com.yahoo.doubleplay.provider.StreamDao;

/**
 * Task to get the stream size. {@link StreamDao} is used
 * to get the record count.
 */
public abstract class StreamSizeTask extends AsyncTask<String, Integer, Integer> {

    private final StreamDao provider;

    /**
     * Constructor
     * 
     * @param context - Application context
     */
    public StreamSizeTask(final Context context) {
        provider = ProviderFactory.getInstance(context);
    }

    @Override
    protected Integer doInBackground(String... args) {
        // This runs on the worker thread, and the DAO's Integer result becomes the task result.
        return loadStreamSize(args);
    }

    protected Integer loadStreamSize(String... filterTypes) {

        // Accepts exactly one filter type. A null array or more than one argument throws
        // IllegalArgumentException.
        if (filterTypes == null || filterTypes.length > 1) {
            throw new IllegalArgumentException("StreamSizeQueryTask takes one single argument.");
        }

        String filterType = filterTypes[0];

        return provider.countInflatedItems(filterType);
    }

}
