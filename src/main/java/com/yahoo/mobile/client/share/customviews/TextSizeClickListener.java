/*
 * Turns a tap on one of the text size buttons into an ItemSize for the popup's sizeListener, then
 * closes the popup. The button is identified only by its view id, compared against the three size
 * ids.
 */
package com.yahoo.mobile.client.share.customviews;

import android.view.View;

import com.yahoo.mobile.client.android.attrs.IdResources;
import com.yahoo.mobile.client.share.customviews.style.ItemSize;

/**
 * Listener for when the user clicks a text size button. Simply passes the event
 * along to any listening objects.
 * 
 */
class TextSizeClickListener implements View.OnClickListener {
    final TextSizePopup popup;

    TextSizeClickListener(TextSizePopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // With no listener, or an id other than the three size ids, no size is reported, but the
        // popup is still dismissed below.
        if (popup.sizeListener != null) {
            if (id == IdResources.DialogTextSizeSmall) {
                popup.sizeListener.onTextSizeChanged(ItemSize.Small);
            } else if (id == IdResources.DialogTextSizeMed) {
                popup.sizeListener.onTextSizeChanged(ItemSize.Medium);
            } else if (id == IdResources.DialogTextSizeLarge) {
                popup.sizeListener.onTextSizeChanged(ItemSize.Large);
            }
        }

        // Runs after any callback, on every click.
        popup.dismiss();
    }
}
