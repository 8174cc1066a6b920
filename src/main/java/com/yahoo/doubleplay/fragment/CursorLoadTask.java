package com.yahoo.doubleplay.fragment;

import android.content.Context;
import android.database.Cursor;

import com.yahoo.doubleplay.io.loader.ContentsDbTask;

/**
 * Loads the stream cursor in the background and applies it to the list.
 */
class CursorLoadTask extends ContentsDbTask {
    final DoublePlayFragment fragment;

    public CursorLoadTask(DoublePlayFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    protected void onPostExecute(Cursor cursor) {
        applyCursor(cursor);
    }

    protected void applyCursor(Cursor cursor) {
        // The cursor is swapped first so that onStreamLoaded sees the new rows.
        fragment.newsAdapter.changeCursor(cursor);
        fragment.onStreamLoaded();
        fragment.onInflateSuccess();
    }
}
