/*
 * Queries comments for the fragment's author off the main thread and hands them to the author
 * header view. doInBackground stores the query result in fragment.items, and onPostExecute then
 * runs on the main thread and passes those items to setSocialLinks.
 */
package com.yahoo.doubleplay.fragment;

import android.os.AsyncTask;

import com.yahoo.doubleplay.provider.StreamDao;

/**
* Header load task.
*/
class AuthorLoadTask extends AsyncTask<Void, Void, Void> {
    final AuthorContentFragment fragment;
    AuthorLoadTask(AuthorContentFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    protected Void doInBackground(Void... params) {
        final StreamDao streamDao = fragment.getStreamDao();
        // If the DAO or the author id is null, items keeps whatever it held before, and the header
        // is still set from that value.
        if (streamDao != null && fragment.authorData.getAuthorId() != null) {
            fragment.items = streamDao.queryComments(fragment.authorData.getAuthorId());
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        applyResult(result);
    }
    /**
     * The argument is always null and is not read; the data travels through fragment.items
     * instead.
     */
    protected void applyResult(Void result) {
        fragment.authorHeaderView.setSocialLinks(fragment.items);
    }
}
