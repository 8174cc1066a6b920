/*
 * Hides the soft keyboard for the gallery activity's window when run, so the hiding can be queued
 * as a Runnable.
 */
package com.yahoo.mobile.client.share.search.ui.activity;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

/**
 * A Hide keyboard runnable utility
 */
class HideKeyboardRunnable implements Runnable {

    final ImageGalleryActivity activity;

    HideKeyboardRunnable(ImageGalleryActivity activity){
        this.activity = activity;
    }

    @Override
    public void run() {
        InputMethodManager imm = (InputMethodManager)activity.getSystemService(
                Context.INPUT_METHOD_SERVICE);

        // The decor view's token stands for the whole window, so the keyboard goes whichever field
        // had focus; flag 0 adds no restriction.
        imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
    }
}
