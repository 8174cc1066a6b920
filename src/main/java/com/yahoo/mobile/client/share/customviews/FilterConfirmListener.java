package com.yahoo.mobile.client.share.customviews;

import android.content.DialogInterface;

/**
 * Listener for confirming the dialog - copies the current choices and passes
 * them to the callback
 * 
 */
class FilterConfirmListener implements DialogInterface.OnClickListener {
    final FilePickerFilterDialogFragment fragment;

    FilterConfirmListener(FilePickerFilterDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Copies element by element, so initialChecked must be at least as long as currentChecked.
        for (int i = 0; i < fragment.currentChecked.length; i++) {
            fragment.initialChecked[i] = fragment.currentChecked[i];
        }

        // The callback receives currentChecked itself, not the copy, and the listener must be
        // non-null here.
        fragment.listener.onFiltersChanged(fragment.currentChecked);
    }
}
