package com.yahoo.mobile.client.share.customviews;

import android.view.View;

import com.yahoo.mobile.client.share.customviews.style.TextColor;

/**
 * Listener for handling when the user selects a text color option. Passes the
 * color choice to the dialog's listener.
 * 
 */
class OptionClickListener implements View.OnClickListener {
    final TextColorPopup dialog;

    OptionClickListener(TextColorPopup dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {

        if (dialog.listener != null) {
            // The clicked view's id is mapped to a color, so every option's id must be a value
            // that TextColor.fromValue accepts.
            dialog.listener.onOptionSelected(TextColor.fromValue(v.getId()));
        }

        // Dismissed on every click, even without a listener.
        dialog.dismiss();
    }
}
