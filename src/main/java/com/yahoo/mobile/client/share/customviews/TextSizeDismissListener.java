/*
 * Unchecks the text size toggle whenever the text size popup closes, so the toggle's checked state
 * matches the popup.
 */
package com.yahoo.mobile.client.share.customviews;

import android.widget.PopupWindow;

class TextSizeDismissListener implements PopupWindow.OnDismissListener {
        final EditToolbar editBar;
        TextSizeDismissListener(EditToolbar editBar) {
            this.editBar = editBar;
        }

        @Override
        public void onDismiss() {
            editBar.textSizeToggle.setChecked(false);
        }
    }
