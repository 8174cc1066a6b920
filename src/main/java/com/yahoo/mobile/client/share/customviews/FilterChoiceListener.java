package com.yahoo.mobile.client.share.customviews;

import android.content.DialogInterface;

/**
 * Listener for on click events from the multi-choice clicks for each option
 * 
 */
class FilterChoiceListener implements DialogInterface.OnMultiChoiceClickListener {
    final FilePickerFilterDialogFragment fragment;

    FilterChoiceListener(FilePickerFilterDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
        // Positions beyond the tracked array are ignored instead of throwing.
        if (which < fragment.currentChecked.length) {
            // Record the new state of the clicked option
            fragment.currentChecked[which] = isChecked;
        }
    }
}
