/*
 * Keeps the tab strip in step with the pager. During a drag it mirrors the position and offset and
 * scrolls the strip; when the scroll settles it snaps to the current tab; on selection it moves
 * the active style from the old tab to the new one.
 */
package com.yahoo.mobile.common.views;

import android.support.v4.view.ViewPager;
import android.widget.TextView;

class TabPageChangeListener implements ViewPager.OnPageChangeListener {
    final PagerSlidingTabStrip strip;
    public int previousPosition;
    public int currentPosition;

    TabPageChangeListener(PagerSlidingTabStrip strip) {
        this.strip = strip;
        previousPosition = 0;
        currentPosition = 0;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        strip.currentPosition = position;
        strip.positionOffset = positionOffset;

        // The pixel offset is the fraction times the tab's width; a 200-pixel tab at an offset of
        // 0.25 gives 50.
        int offset = (int) (positionOffset * strip.tabsContainer.getChildAt(position).getWidth());
        if (strip.centerAligned) {
            strip.scrollToCurrentCenterTab(position, positionOffset);
        } else {
            strip.scrollToTab(position, offset);
        }
        strip.invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            strip.scrollToCurrentTab();
        }
    }

    @Override
    public void onPageSelected(int position) {
        previousPosition = currentPosition;
        currentPosition = position;

        TextView tab = (TextView) strip.tabsContainer.getChildAt(previousPosition);

        // getChildAt returns null when no child exists at that index, and the style reset is then
        // skipped.
        if (tab != null) {
            strip.setInactiveTabStyle(tab);
        }

        tab = (TextView) strip.tabsContainer.getChildAt(currentPosition);
        strip.setActiveTabStyle(tab);
        strip.scrollToTab(position, 0);
    }
}
