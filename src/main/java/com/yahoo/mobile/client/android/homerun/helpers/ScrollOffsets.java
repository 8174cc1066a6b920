package com.yahoo.mobile.client.android.homerun.helpers;

import android.view.View;
import android.widget.AbsListView;

import java.util.Dictionary;
import java.util.Hashtable;

/**
This provides a static scroll offset calculation.
 */
public class ScrollOffsets {
    private static Dictionary<Integer, Integer> itemHeights = new Hashtable<Integer, Integer>();

    /**
     Static scroll offset calculation for an AbsLisView using item heights
     of previous, scrolled-off items.
     This method must account for, at least, the past heights of scrolled-off views.
     @param view         The scrolling view for which you need a scroll offset.
     @return             The calculated scroll offset.
     */
    public static int computeScrollOffset(AbsListView view) {
        int offset = 0;
        int i;

        View c = view.getChildAt(0); //this is the first visible row
        if (c != null) {
            int firstVisiblePosition = view.getFirstVisiblePosition();
            int top = c.getTop();
            top = -top;

            // record the height of the first visible item
            itemHeights.put(view.getFirstVisiblePosition(), c.getHeight());
            // negative offsets are ignored
            if (top >= 0) {
                offset = top;
            }

            // add the heights of any previous items to the offset
            for (i=0; i<firstVisiblePosition; i++) {
                if (itemHeights.get(i) != null) {
                    offset += itemHeights.get(i);
                }
            }
        }
        return offset;
    }
}
