/*
 * Loader callbacks for ContentPagerFragment: the fragment creates the loader, and each finished
 * MergeCursor goes to the fragment's pager adapter before the fragment's loading state is cleared.
 */
package com.yahoo.doubleplay.fragment;

import android.database.MergeCursor;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;

class ContentPagerCursorCallbacks implements LoaderManager.LoaderCallbacks<MergeCursor>{

    final ContentPagerFragment fragment;

    ContentPagerCursorCallbacks(ContentPagerFragment fragment) {
        this.fragment = fragment;
    }
    public void onLoadFinished(Loader<MergeCursor> loader, MergeCursor cursor) {
        swapCursor(loader, cursor);
    }

    @Override
    public Loader<MergeCursor> onCreateLoader(int id, Bundle args) {
        return fragment.createLoader();
    }

    public void swapCursor(Loader<MergeCursor> loader, MergeCursor cursor) {
        fragment.pagerAdapter.changeCursor(cursor);
        // Loading is cleared only after the adapter has the new cursor, so the pager already holds
        // the fresh data when loading ends.
        fragment.clearLoading();
    }

    /**
     * The adapter is not told to drop its cursor on reset.
     */
    @Override
    public void onLoaderReset(Loader<MergeCursor> loader) {

    }
}
