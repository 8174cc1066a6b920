package com.yahoo.mobile.common.util;

import android.view.View;
import android.widget.BaseAdapter;
import android.widget.HeaderViewListAdapter;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

// Locks the list while the drop animation runs, then resets the drag state,
// shows the placeholder view again and refreshes the list content.
class ReorderAnimatorListener extends AnimatorListenerAdapter {
    final View placeholder;
    final DynamicListView listView;

    ReorderAnimatorListener(DynamicListView listView, View viewPlaceholder) {
        this.listView = listView;
        placeholder = viewPlaceholder;
    }


    @Override
    public void onAnimationStart(Animator arg0) {
        // Lock the listview for touch events to avoid issues during the restructuring.
        listView.setEnabled(false);
    }

    @Override
    public void onAnimationEnd(Animator arg0) {
        // Reset the drag state.
        listView.aboveItemId = -1L;
        // -1L means no item. The scroll listener skips neighbour updates and swaps while
        // dragItemId is -1L.
        listView.dragItemId = -1L;
        listView.belowItemId = -1L;

        // Show the placeholder view again.
        placeholder.setVisibility(View.VISIBLE);

        // Remove the overlay drawable from the ListView and then invalidate the
        // parent ListView to remove it from view.
        listView.hoverDrawable = null;
        ((BaseAdapter) ((HeaderViewListAdapter) listView.getAdapter()).getWrappedAdapter()).notifyDataSetChanged();
        // The list's adapter must be a HeaderViewListAdapter wrapping a BaseAdapter, or the cast
        // above throws. The list is re-enabled only after the data refresh, pairing with
        // setEnabled(false) in onAnimationStart().
        listView.setEnabled(true);
        listView.invalidate();
        listView.notifySortStarted();
    }
}
