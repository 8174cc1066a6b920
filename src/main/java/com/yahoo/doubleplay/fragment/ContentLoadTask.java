/*
 * Adds to the fragment's current content the user interests stored for its uuid. The database
 * query runs off the main thread, and the task returns no result.
 */
package com.yahoo.doubleplay.fragment;

import android.os.AsyncTask;

import com.yahoo.doubleplay.provider.StreamDao;

class ContentLoadTask extends AsyncTask<Void, Void, Void> {

    final ContentFragment fragment;

    ContentLoadTask(ContentFragment contentFragment) {
        fragment = contentFragment;
    }

    @Override
    protected Void doInBackground(Void... nothing) {

        final StreamDao dao = fragment.getArticleProvider();
        // The query is skipped when there is no article provider or the uuid is null, but
        // fragment.content itself must be non-null.
        if (dao != null && fragment.content.getUuid() != null) {
            fragment.content.setUserInterests(dao.queryUserInterests(fragment.content.getUuid()));
        }

        return null;
    }
}
