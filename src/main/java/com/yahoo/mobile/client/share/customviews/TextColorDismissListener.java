/*
 * Keeps the color toggle in step with the popup: whenever the text color popup closes, the toggle
 * is unchecked.
 */
package com.yahoo.mobile.client.share.customviews;

import android.widget.PopupWindow;

class TextColorDismissListener implements PopupWindow.OnDismissListener {
        final EditToolbar editBar;
        TextColorDismissListener(EditToolbar editBar) {
            this.editBar = editBar;
        }

        @Override
        public void onDismiss() {
            editBar.colorToggle.setChecked(false);
        }
    }
