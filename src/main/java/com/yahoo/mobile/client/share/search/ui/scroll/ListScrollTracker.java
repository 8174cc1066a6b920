package com.yahoo.mobile.client.share.search.ui.scroll;

import android.view.View;
import android.widget.AbsListView;

import java.util.ArrayList;

/**
 * 
 * A transmitter of scrolling data from a {@link AbsListView}. Sits as a relay of
 * position info between an {@link AbsListView} and a {@link ScrollCallback}.
 *
 */
public class ListScrollTracker
    implements AbsListView.OnScrollListener, ScrollSource
{
    /**
     * Pixels between the top of the list content and the top of the viewport. getScrollY returns
     * it, and callbacks receive it.
     */
    private int scrollOffset;
    /**
     * Running bottom edges of the items: entry i is the total height of items 0 through i. For
     * example, heights 100, 50 and 80 are stored as 100, 150, 230. The list only grows, and
     * reset() discards it.
     */
    private ArrayList<Integer> itemOffsets;
    private ScrollCallback callback;
    /**
     * Offsets are only computed while this is true. A touch scroll or dispatchScroll sets it.
     */
    private boolean scrolling;
    
    /**
     * Replaces any scroll listener already set on the list.
     */
    public ListScrollTracker(AbsListView listView) {
        
        // Attach this as the scroll listener
        listView.setOnScrollListener(this);
    }
    
    /**
     * Set the {@link ScrollCallback} to be notified when the view's and content's
     * scrolling positions change.
     * @param listener The callback to notify
     */
    public void setScrollCallback(ScrollCallback listener) {
        this.callback = listener;
    }
    
    @Override
    public void onScroll(AbsListView listView, 
            int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        
        // Scroll events that arrive outside a touch scroll or dispatchScroll are ignored, and so
        // is an empty adapter.
        if (totalItemCount > 0 && scrolling) {
            if (itemOffsets == null) {
                itemOffsets = new ArrayList<Integer>(totalItemCount);
            }
            
            // Process any new items that come into view
            while (itemOffsets.size() < firstVisibleItem + visibleItemCount) {
                // A negative value means the item lies above the first visible one and has no
                // child view. That happens when a fling or jump skips items. Such an item is
                // inflated through the adapter and measured unconstrained instead.
                int relIdx = itemOffsets.size() - firstVisibleItem;
                
                int height;
                View child;
                if (relIdx < 0) {
                    child = listView.getAdapter().getView(itemOffsets.size(), null, listView);
                    child.measure(0, 0);
                    height = child.getMeasuredHeight();
                } else {
                    child = listView.getChildAt(relIdx);
                    height = child.getHeight();
                }

                int itemHeight = height;
                if (itemOffsets.size() == 0) {
                    itemOffsets.add(itemHeight);
                } else {
                    itemOffsets.add(itemOffsets.get(itemOffsets.size() - 1) + itemHeight);
                }
            }
            
            // Calculate the number of pixels the list has scrolled from the top content view
            View firstChild = listView.getChildAt(0);
            if (firstChild == null) {
                // The content is empty
                scrollOffset = 0;
            } else {
                // The content above the first visible item is the bottom edge of the item before
                // it. For example, with offsets [100, 150], first visible item 2 and a child top
                // of -30, the offset is 150 + 30 plus the list's top padding.
                int itemTop = firstVisibleItem == 0 ? 0 : itemOffsets.get(firstVisibleItem - 1);
                int itemScrolledOffset = itemTop - firstChild.getTop();
                scrollOffset = itemScrolledOffset + listView.getPaddingTop();
            }
                
            // Dispatch the current scroll value
            if (callback != null) {
                callback.onScrollChanged(this, 0, scrollOffset);
            }
        }
    }
    
    /**
     * Call this when the item heights may have changed. They are measured again on the next
     * scroll.
     */
    public void reset() {
        itemOffsets = null;
        scrollOffset = 0;
    }

    /**
     * Forces one offset computation and callback outside a touch scroll. The flag is false
     * afterwards, even if a touch scroll was in progress.
     */
    public void dispatchScroll(AbsListView listView, 
            int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        scrolling = true;
        onScroll(listView, firstVisibleItem, visibleItemCount, totalItemCount);
        scrolling = false;
    }
    
    @Override
    public void onScrollStateChanged(AbsListView listView, int state) {
        switch(state) {
        // A fling is not handled here, so the flag keeps its value from the touch scroll until the
        // list is idle.
        case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
            scrolling = false;
            if (callback != null) {
                callback.onScrollStop(this, 0, scrollOffset, 0);
            }
            break;
        case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
            scrolling = true;
            if (callback != null) {
                callback.onScrollStart(this, 0, scrollOffset);
            }
            break;
        }
    }

    @Override
    public boolean isScrollable() {
        // TODO How to determine if this listview is scrollable
        return true;
    }

    @Override
    public int getScrollY() {
        return scrollOffset;
    }     
}
