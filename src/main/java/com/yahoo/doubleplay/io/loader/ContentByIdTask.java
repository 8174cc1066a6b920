package com.yahoo.doubleplay.io.loader;

import android.content.Context;
import android.os.AsyncTask;

import com.yahoo.doubleplay.io.database.ProviderFactory;
import com.yahoo.doubleplay.model.content.Content;
import com.yahoo.doubleplay.provider.StreamDao;

/**
 * Task class to load content from db based on article id. The task will
 * be executed on a background thread.
 */
public class ContentByIdTask extends AsyncTask<String, Void, Content> {

    private final StreamDao provider;

    /**
     * Constructor
     * 
     * @param context - Application context
     */
    public ContentByIdTask(Context context) {
        provider = ProviderFactory.getInstance(context);
    }

    @Override
    protected Content doInBackground(String... args) {
        return loadContent(args);
    }

    protected Content loadContent(String... articleIds) {

        // Exactly one article id is expected. A null array or more than one id throws
        // IllegalArgumentException rather than the extras being ignored.
        if (articleIds == null || articleIds.length > 1) {
            throw new IllegalArgumentException("UninflatedIdsLoaderTask takes one single argument.");
        }

        String id = articleIds[0];

        return provider.getArticle(id);
    }

}
