/*
 * Shows a multi-choice dialog of four file-type filters (documents, music, pictures, videos) and
 * reports its dismissal to the hosting activity. The initial checked flags arrive through the
 * fragment arguments. The current flags live in a separate array that the dialog list edits and
 * that survives recreation through saved instance state. A cancel copies the initial flags back
 * over the current ones before the listener's dismissal callback runs. The activity must implement
 * FilterDialogCallback, which is checked in onAttach.
 */
package com.yahoo.mobile.client.share.customviews;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.ContextThemeWrapper;

import com.yahoo.mobile.client.android.attrs.StringResources;

public class FilePickerFilterDialogFragment extends DialogFragment {
    FilterDialogCallback listener;
    /**
     * initialChecked holds the flags the dialog opened with, and currentChecked holds the user's
     * edits. Both are indexed like filterNames and must have the same length.
     */
    boolean[] initialChecked, currentChecked; 
    private CharSequence[] filterNames;

    public void setListener(FilterDialogCallback listener) {
        this.listener = listener;
    }

    /**
     * The array is stored under the arguments key that onCreateDialog reads back. A null array is
     * allowed and becomes all filters unchecked.
     */
    public static FilePickerFilterDialogFragment newInstance(boolean[] filterOptions) {
        FilePickerFilterDialogFragment fragment = new FilePickerFilterDialogFragment();

        Bundle args = new Bundle();
        args.putBooleanArray("filter_options_checked", filterOptions);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Keeps the in-progress selection, so a recreated dialog shows it instead of the initial
        // flags.
        outState.putBooleanArray("current_filter_options_checked", currentChecked);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        try {
            // A listener passed to setListener before attaching is overwritten here.
            listener = (FilterDialogCallback) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement IFilterDialogHelper");
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        filterNames = new CharSequence[] {
                getResources().getString(StringResources.filter_documents), 
                getResources().getString(StringResources.filter_music), 
                getResources().getString(StringResources.filter_pictures), 
                getResources().getString(StringResources.filter_videos) };
        // save initial checked options
        initialChecked = getArguments().getBooleanArray("filter_options_checked");
        // Without an initial array, there are four unchecked flags, one per filter name.
        if (initialChecked == null) {
            initialChecked = new boolean[filterNames.length];
        }

        // retrieve current checked options
        if (savedInstanceState != null) {
            currentChecked = savedInstanceState.getBooleanArray("current_filter_options_checked");
        }

        // this means that this is the first creation and we want the current option state to reflect that of the initial
        if (currentChecked == null) {
            // The values are copied element by element rather than sharing the array, so toggling
            // items doesn't change initialChecked and a cancel can still restore it.
            currentChecked = new boolean[initialChecked.length];
            for (int i = 0; i < initialChecked.length; i++) {
                currentChecked[i] = initialChecked[i];
            }
        }

        // show the dialog with the Holo light theme
        Context activity = new ContextThemeWrapper(getActivity(), android.R.style.Theme_Holo_Light);
        final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        // setMultiChoiceItems writes toggles straight into the currentChecked array it is given.
        builder.setTitle(StringResources.filter).setCancelable(true)
                .setNegativeButton(StringResources.cancel, new FilterButtonListener(this))
                .setPositiveButton(StringResources.done, new FilterConfirmListener(this))
                .setMultiChoiceItems(filterNames, currentChecked, new FilterChoiceListener(this));

        // getButton and getListView return the views only once the dialog has been built, which
        // show() does.
        final AlertDialog dialog = builder.show();
        // keep the buttons and the list from taking focus
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setFocusable(false);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setFocusable(false);
        dialog.getListView().setFocusable(false);
        return dialog;
    }
    
    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        // The dialog is cancelable, so back or an outside touch lands here and discards the edits.
        notifyDismissed(dialog);
    }

    /**
     * Throws NullPointerException if it runs before onCreateDialog, because initialChecked and
     * currentChecked are set there. The reset is done in place, so the same array the list uses is
     * restored.
     */
    void notifyDismissed(DialogInterface dialog) {
        // reset current checked options to the initial ones
        for (int i = 0; i < initialChecked.length; i++) {
            currentChecked[i] = initialChecked[i];
        }
        listener.onDialogDismissed(dialog);
    }

}
