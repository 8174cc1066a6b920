/*
 * Runnable that a popup posts to its anchor view's queue; when it runs, it shows the popup as a
 * drop-down at the stored offsets, but only if the anchor is still on screen.
 */
package com.yahoo.mobile.client.share.customviews;

import android.view.View;
import com.yahoo.mobile.client.share.logging.AppLog;

class DelayedPopupShow implements Runnable {
    
    final PopupBase popup;
    final View anchor;
    final int xOffset, yOffset;
    
    DelayedPopupShow(PopupBase popup, View anchor, int xoff, int yoff) {
        this.popup = popup;
        this.anchor = anchor;
        this.xOffset = xoff;
        this.yOffset = yoff;
    }
    
    @Override
    public void run() {
        try {
            if (anchor.isShown()) {
                popup.showAsDropDown(anchor, xOffset, yOffset);
            }
        } catch (RuntimeException e) {
             AppLog.error("PopupBase", "postShowAsDropDown:", e);
        }
        // Runs even after a logged failure, so cancelPendingShow never tries to remove a runnable
        // that has already run.
        popup.pendingShow = null;
    }
}
