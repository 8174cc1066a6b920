package com.yahoo.mobile.client.share.customviews;

import android.content.DialogInterface;

/**
 * Callback for getting feedback from the dialog
 * 
 */
public interface FilterDialogCallback {
    /**
     * Receives the dialog's checked array, with one flag per option.
     */
    public void onFiltersChanged(boolean[] newFilters);

    public void onDialogDismissed(DialogInterface dialog);
}
