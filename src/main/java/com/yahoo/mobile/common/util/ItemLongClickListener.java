/*
 * Starts a drag in DynamicListView on a long press, but only for items whose adapter view type is
 * 0.
 */
package com.yahoo.mobile.common.util;

import android.view.View;
import android.widget.AdapterView;

class ItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final DynamicListView listView;

    ItemLongClickListener(DynamicListView pView) {
        listView = pView;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        boolean dragged = false;
        // The position comes from the list's recorded touch-down point, not from the position
        // argument.
        int point = listView.pointToPosition(listView.downX, listView.downY);
        if (listView.getAdapter().getItemViewType(point) == 0) {
            // Get the child view at the pressed position.
            int first = listView.getFirstVisiblePosition();
            // The child index is the adapter position minus the first visible position.
            final View item = listView.getChildAt(point - first);
            listView.startDrag(point, item);
            dragged = true;
        }
        return dragged;
    }
}
