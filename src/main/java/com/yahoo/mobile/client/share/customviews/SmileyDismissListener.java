/*
 * When the smiley popup closes, unchecks the smiley toggle, cancels any show still pending for
 * that toggle, and drops the popup so the next check builds a fresh one.
 */
package com.yahoo.mobile.client.share.customviews;

import android.widget.PopupWindow;

class SmileyDismissListener implements PopupWindow.OnDismissListener {
        final EditToolbar editBar;
        SmileyDismissListener(EditToolbar editBar) {
            this.editBar = editBar;
        }

        @Override
        public void onDismiss() {
            editBar.smileyToggle.setChecked(false);
            if (editBar.smileyPopup != null) {
                editBar.smileyPopup.cancelPendingShow(editBar.smileyToggle);
                editBar.smileyPopup = null;
            }
        }
    }
