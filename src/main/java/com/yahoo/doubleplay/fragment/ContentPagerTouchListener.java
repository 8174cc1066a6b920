/*
 * On the first touch while the swipe hint popup shows, disables the hint and posts a fade-out 100
 * ms later; returning false lets the touch still reach the view.
 */
package com.yahoo.doubleplay.fragment;

import android.view.MotionEvent;
import android.view.View;

class ContentPagerTouchListener implements View.OnTouchListener {

    final ContentPagerFragment fragment;

    ContentPagerTouchListener(ContentPagerFragment fragment) {
        this.fragment = fragment;
    }

    public boolean onTouch(View view, MotionEvent event) {
        if (!fragment.swipeHintDisabled && fragment.swipeHintPopup.isShowing()) {
            // The flag is set at once so further touches during the delay post nothing more.
            fragment.swipeHintDisabled = true;
            fragment.handler.postDelayed(new ContentPagerTouchRunnable(this), 100);
        }
        return false;
    }

}
