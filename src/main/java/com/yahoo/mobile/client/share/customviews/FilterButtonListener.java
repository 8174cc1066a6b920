package com.yahoo.mobile.client.share.customviews;

import android.content.DialogInterface;

/**
 * Listener for a dialog button - notifies the dialog was dismissed.
 * 
 */
class FilterButtonListener implements DialogInterface.OnClickListener {
    final FilePickerFilterDialogFragment fragment;

    FilterButtonListener(FilePickerFilterDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Only reports the dismissal; the checked state is left as it is.
        fragment.notifyDismissed(dialog);
    }
}
