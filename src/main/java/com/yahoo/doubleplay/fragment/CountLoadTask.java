/*
 * Background stream-size task whose result decides the footer: no items shows the empty text, and
 * any items hides the footer. onPostExecute forwards to applyCount.
 */
package com.yahoo.doubleplay.fragment;

import android.content.Context;

import com.yahoo.doubleplay.io.loader.StreamSizeTask;

/**
 * Load the stream size on a background task.
 */
class CountLoadTask extends StreamSizeTask {
    final DoublePlayFragment fragment;

    public CountLoadTask(DoublePlayFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    protected void onPostExecute(Integer result) {
        applyCount(result);
    }

    protected void applyCount(Integer count) {

        // A null result counts as empty, so it shows the empty text instead of failing when the
        // Integer is unboxed.
        boolean end = (count == null) || count <= 0;

        if (end) {
            fragment.footerView.showEmptyText();
        } else {
            fragment.footerView.hideAll();
        }

    }

}
