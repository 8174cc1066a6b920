/*
 * LoaderManager callbacks that create a FilteredCursorLoader over the fragment's current category
 * filters. When the load finishes, they swap the cursor into the news adapter and update the
 * header and feed state. Reset does nothing.
 */
package com.yahoo.doubleplay.fragment;

import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;

import com.yahoo.doubleplay.io.loader.FilteredCursorLoader;

/**
 * Cursor loader callbacks.
 */
class CursorLoaderCallbacks implements LoaderManager.LoaderCallbacks<Cursor> {
    final DoublePlayFragment fragment;
    CursorLoaderCallbacks(DoublePlayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
         applyCursor(loader, data);
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {

    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // The filter provider reads filters through this object, so each load uses the filters
        // current when it asks for them.
        return new FilteredCursorLoader(
                fragment.getActivity(),
                new CategoryFilterProvider(this));
    }

    /**
     * Apply cursor to the list.
     * @param loader Instance of loader
     * @param data Cursor object
     */
    public void applyCursor(Loader<Cursor> loader, Cursor data) {
        // The empty-state header is toggled only while filtering is on, and a null or zero-row
        // cursor counts as empty.
        if (fragment.feedManager.isFilterEnabled()) {
            if (data != null && data.getCount() > 0) {
                fragment.headerView.hideEmptyState();
            } else {
                fragment.headerView.showEmptyState();
            }
        }
        // The cursor is swapped before onStreamLoaded so that call sees the new rows.
        fragment.newsAdapter.changeCursor(data);
        fragment.onStreamLoaded();
        // onFeedIdle is skipped for a null or empty cursor.
        if (data != null && data.getCount() > 0) {
            fragment.onFeedIdle();
        }
    }
}
