package com.yahoo.doubleplay.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.yahoo.doubleplay.LayoutResourceIds;
import com.yahoo.doubleplay.StyleResourceIds;
import com.yahoo.doubleplay.ViewIds;
import com.yahoo.doubleplay.model.content.Comment;

/**
 * Dialog for entering a reason to report a comment
 */
public class ReportCommentDialog extends DialogFragment {

    Comment comment;
    DoneCallback listener;
    EditText reasonEditText;
    private TextView cancelButton;
    private TextView submitButton;

    /**
     * When the framework re-creates this fragment it uses the no-argument constructor, so comment
     * is null then.
     */
    public ReportCommentDialog(Comment comment) {
        this.comment = comment;
    }

    /**
     * Default constructor
     */
    public ReportCommentDialog() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Show as a dialog without a title
        setShowsDialog(true);
        // Style and theme must be set in onCreate, before onCreateDialog builds the dialog.
        setStyle(DialogFragment.STYLE_NO_TITLE, StyleResourceIds.reportCommentDialog);
    }

    /**
     * Set up the dialog fragment views
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(LayoutResourceIds.report_comment_dialog_fragment, container);

        bindViews(v);
        reasonEditText.requestFocus();
        // getDialog() is non-null here because setShowsDialog(true) makes the dialog exist before
        // onCreateView runs.
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

        submitButton.setOnClickListener(submitClickListener());
        cancelButton.setOnClickListener(cancelClickListener());

        // This needs the dialog window, so it must stay after onCreateDialog has run, as it does
        // in onCreateView.
        configureWindow();

        return v;
    }

    private void bindViews(View v) {
        reasonEditText = (EditText) v.findViewById(ViewIds.etReportReason);
        submitButton = (TextView) v.findViewById(ViewIds.tvSubmitReport);
        cancelButton = (TextView) v.findViewById(ViewIds.tvCancelReport);
    }

    private View.OnClickListener submitClickListener() {
        return new ReportSubmitClickListener(this);
    }

    private View.OnClickListener cancelClickListener() {
        return new ReportCancelClickListener(this);
    }

    // hide the keyboard when the dialog stops
    @Override
    public void onStop() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // getCurrentFocus() returns null when no view has focus, so the keyboard is only hidden
        // through a focused view's window token.
        View focused = getActivity().getCurrentFocus();
        if (focused != null) {
            imm.hideSoftInputFromWindow(focused.getWindowToken(), 0);
        }
        super.onStop();

    }

    private void configureWindow() {
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        // dimAmount ranges from 0 (no dimming) to 1 (fully dark). It only takes effect with the
        // FLAG_DIM_BEHIND added below.
        params.dimAmount = .7f;  // the darkness of background when dialog shows
        getDialog().getWindow().setAttributes(params);
        getDialog().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    /**
     * Extend the dialog fragment's standard onCreateDialog behavior to allow the dialog to
     * disappear when a user clicks outside of it
     *
     * @param savedInstanceState the state of the instance before creation
     * @return the configured dialog
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    public void setListener(DoneCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // The listener is cleared on every dismiss, so setListener must be called again before the
        // same instance is reused.
        listener = null;
    }
}
