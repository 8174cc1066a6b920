/*
 * Click handler bound to one global photo index. On click, it looks up that photo in the adapter's
 * list and passes it to the adapter's selection listener. The listener is read at click time, so
 * it may be set later or left null.
 */
package com.yahoo.mobile.client.share.search.ui.view.grid;

import android.view.View;

class SelectableClickListener implements View.OnClickListener {
    final SelectableGridAdapter adapter;
    final int position;

    SelectableClickListener(SelectableGridAdapter selectableGridAdapter, int position) {
        this.adapter = selectableGridAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (adapter.selectionListener != null) {
            adapter.selectionListener.onPhotoSelected(adapter.getPhotos().get(position), position);
        }
    }
}
