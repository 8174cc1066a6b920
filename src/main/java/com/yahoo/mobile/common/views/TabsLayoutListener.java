/*
 * Runs once after the strip's first layout pass, when tab widths are known, to match the strip to
 * the pager's current page and scroll to it.
 */
package com.yahoo.mobile.common.views;

import android.annotation.SuppressLint;
import android.os.Build;
import android.view.ViewTreeObserver;

class TabsLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener{
    final PagerSlidingTabStrip strip;

    TabsLayoutListener(PagerSlidingTabStrip strip) {
        this.strip = strip;
    }

    @SuppressLint("NewApi")
	@Override
    @SuppressWarnings("deprecation")
    public void onGlobalLayout() {
        // The listener removes itself first so it runs only once; the removal method was renamed
        // in Jelly Bean, so older versions call the deprecated name.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            strip.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        } else {
            strip.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }

        strip.currentPosition = strip.viewPager.getCurrentItem();
        strip.positionOffset = 0;

        if (strip.centerAligned) {
            strip.scrollToCurrentCenterTab(strip.currentPosition, 0f);
        } else {
            strip.scrollToTab(strip.currentPosition, 0);
        }
    }
}
