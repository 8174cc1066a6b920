/*
 * Click handler for one adapter row that turns a tap into a VideoClickListener callback.
 */
package com.yahoo.mobile.client.share.search.ui.contentfragment;

import android.view.View;

class ItemClickListener implements View.OnClickListener {

    final ClickableVideoAdapter adapter;
    final int position;

    ItemClickListener(ClickableVideoAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The position is captured when the row is bound, but the adapter's listener is looked up
        // on each click. getVideo returns null if the position is now past the end of the list.
        if (this.adapter.clickListener != null) {
            this.adapter.clickListener.onVideoClick(this.adapter.getVideo(position), this.position);
        }
    }
}
