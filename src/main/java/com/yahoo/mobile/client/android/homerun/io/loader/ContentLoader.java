/*
 * Reads the stored article list for one category off the main thread and wraps it in a
 * ContentListCard for display. The category key is taken from the provider at each load rather
 * than at construction, so a provider whose key changes yields the new category on the next load.
 */
package com.yahoo.mobile.client.android.homerun.io.loader;

import android.content.Context;
import android.support.v4.content.AsyncTaskLoader;

import com.yahoo.doubleplay.io.database.ProviderFactory;
import com.yahoo.doubleplay.model.content.Content;
import com.yahoo.doubleplay.provider.StreamDao;
import com.yahoo.mobile.client.android.homerun.e.ContentListCard;

import java.util.List;

public class ContentLoader extends AsyncTaskLoader<ContentListCard> {
    private ContentKeyProvider keyProvider;
    private StreamDao repository;

    public ContentLoader(Context context, ContentKeyProvider keyProvider) {
        super(context);
        this.keyProvider = keyProvider;
        repository = ProviderFactory.getInstance(context);
    }

    @Override
    public ContentListCard loadInBackground() {
        return loadContent();
    }

    /**
     * Runs on whichever thread calls it; loadInBackground reaches it on the loader's worker
     * thread, and any direct caller does the database query on its own thread.
     */
    public ContentListCard loadContent() {
        List<Content> articles = repository.queryArticlesList(keyProvider.getCategoryKey());
        return new ContentListCard(articles);
    }
}
