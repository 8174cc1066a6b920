/*
 * Shows a frameless translucent dialog whose inflated layout provides a content container for
 * callers to fill. Lifecycle events are relayed to an optional FullscreenDialogListener in order:
 * onShown when the view is inflated, onViewReady once the view is created, and onDismissed before
 * the base dismissal runs. The separate focus listener is read by the FullscreenDialog that this
 * fragment creates as its dialog.
 */
package com.yahoo.mobile.client.android.yvideosdk.ui.widget;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.yahoo.mobile.client.android.yvideosdk.IdRes;
import com.yahoo.mobile.client.android.yvideosdk.LayoutRes;
import com.yahoo.mobile.client.android.yvideosdk.layout.ScreenUtils;

public class FullscreenDialogFragment extends DialogFragment {

    /**
     * Package-private so that FullscreenDialog can read it on each focus change.
     */
    FocusChangeListener focusListener;
    private FullscreenDialogListener listener;
    private ViewGroup contentContainer;

    public void setListener(FullscreenDialogListener listener) {
        this.listener = listener;
    }

    public void setFocusListener(FocusChangeListener focusListener) {
        this.focusListener = focusListener;
    }

    public ViewGroup getContentContainer() {
        return contentContainer;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_FRAME, android.R.style.Theme_Translucent);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new FullscreenDialog(this, getActivity(), getTheme());
        
        //Add the full screen flag depending on the activity's screen orientation
        if (ScreenUtils.getOrientation(getActivity()) == 0) {
            // The flag is added only when getOrientation returns 0; any other value leaves the
            // window without this flag.
            dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        // Back presses and outside touches will not dismiss the dialog, so it has to be dismissed
        // in code.
        setCancelable(false);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(LayoutRes.fullscreen_view, container);

        // Assigned before onShown fires, so the listener can already fetch getContentContainer
        // there.
        contentContainer = (ViewGroup) rootView.findViewById(IdRes.content_view);

        if (listener != null) {
            listener.onShown();
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (listener != null) {
            listener.onViewReady();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (listener != null) {
            listener.onDismissed();
        }
        super.onDismiss(dialog);
    }
}
