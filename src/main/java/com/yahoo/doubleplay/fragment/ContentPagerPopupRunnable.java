/*
 * Shows the fragment's swipe hint popup anchored to the content pager container, with zero x and y
 * offsets; the fragment's view must already exist.
 */
package com.yahoo.doubleplay.fragment;

import android.view.View;

import com.yahoo.doubleplay.ViewIds;

class ContentPagerPopupRunnable implements Runnable {

    final ContentPagerFragment fragment;

    ContentPagerPopupRunnable(ContentPagerFragment fragment) {
        this.fragment = fragment;
    }

    public void run() {
        fragment.getSwipeHintPopup().showAtLocation((View) fragment.getView().findViewById(ViewIds.rlContentPagerContainer), 48, 0, 0);
    }

}
