/*
 * Tracks the list's scroll position and scroll state and drives DynamicListView's drag logic from
 * them. Each onScroll compares the first visible item and the visible count with the previous
 * call's values. During a drag with a valid item id, a change at the top or bottom edge refreshes
 * the neighbor ids and checks for a swap. Once scrolling goes idle, the listener continues auto
 * scrolling or finishes a pending drop.
 */
package com.yahoo.mobile.common.util;

import android.widget.AbsListView;

class DynamicListScrollListener implements AbsListView.OnScrollListener {
    final DynamicListView listView;
    private int lastFirstVisibleItem;
    private int lastVisibleItemCount;
    private int visibleItemCount;
    private int firstVisibleItem;
    private int scrollState;

    DynamicListScrollListener(DynamicListView listView) {
        this.listView = listView;
        lastFirstVisibleItem = -1;
        lastVisibleItemCount = -1;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        this.firstVisibleItem = firstVisibleItem;
        this.visibleItemCount = visibleItemCount;
        // On the first call the -1 markers take the current values, so that call reports no edge
        // change.
        lastFirstVisibleItem = lastFirstVisibleItem == -1 ? this.firstVisibleItem : lastFirstVisibleItem;
        lastVisibleItemCount = lastVisibleItemCount == -1 ? this.visibleItemCount : lastVisibleItemCount;

        checkTopChanged();
        checkBottomChanged();
        lastFirstVisibleItem = this.firstVisibleItem;
        lastVisibleItemCount = this.visibleItemCount;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        this.scrollState = scrollState;
        listView.scrollState = scrollState;
        onScrollIdle();
    }

    private void onScrollIdle() {
        // This runs on every state change but acts only when the list is idle and shows at least
        // one item.
        final boolean listViewWillExhaustScroll = (visibleItemCount > 0 && scrollState == SCROLL_STATE_IDLE);
        if (listViewWillExhaustScroll && listView.dragging && listView.autoScrolling) {
            listView.checkAutoScroll();
        } else if (listViewWillExhaustScroll && listView.pendingDrop) {
            listView.stopDrag();
        }
    }

    public void checkTopChanged() {
        if (firstVisibleItem != lastFirstVisibleItem && listView.dragging && listView.dragItemId != -1L) {
            listView.updateNeighborIds(listView.dragItemId);
            listView.checkSwap();
        }
    }

    public void checkBottomChanged() {
        // The bottom edge is first plus count. First 3 with count 5 gives 8, and scrolling to
        // first 4 gives 9, which triggers this check even after the top check has already run.
        if ((firstVisibleItem + visibleItemCount != lastFirstVisibleItem + lastVisibleItemCount) && listView.dragging && listView.dragItemId != -1L) {
            listView.updateNeighborIds(listView.dragItemId);
            listView.checkSwap();
        }
    }

}
