package com.yahoo.doubleplay.fragment;

import com.yahoo.doubleplay.adapter.OnFontSizeSelectedListener;

/**
 * Passes each font size picked in the adapter straight to ContentPagerFragment.applyFontSize, with
 * no filtering or range check.
 */
class ContentPagerPageListener implements OnFontSizeSelectedListener {

    final ContentPagerFragment fragment;

    ContentPagerPageListener(ContentPagerFragment fragment) {
        this.fragment = fragment;
    }

    public void onFontSizeSelected(int fontSize) {
        fragment.applyFontSize(fontSize);
    }

}
