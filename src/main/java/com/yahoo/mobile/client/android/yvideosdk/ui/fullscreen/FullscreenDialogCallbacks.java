/*
 * Relays the fullscreen dialog fragment's lifecycle to its FullscreenController: view creation and
 * dismissal are passed to the state machine, and on show the windowed layout is applied and the
 * back key listener installed.
 */
package com.yahoo.mobile.client.android.yvideosdk.ui.fullscreen;

import com.yahoo.mobile.client.android.yvideosdk.ui.widget.FullscreenDialogListener;
import com.yahoo.mobile.client.share.logging.AppLog;

/**
 *  Receives fullscreen dialog lifecycle callbacks.
 */
class FullscreenDialogCallbacks implements FullscreenDialogListener {

    final FullscreenController owner;

    FullscreenDialogCallbacks(FullscreenController owner) {
        this.owner = owner;
    }

    @Override
    public void onShown() {
        owner.applyWindowState(WindowState.WINDOWED);
        // The key listener goes on the fragment's underlying dialog, which is reachable here once
        // the fragment has been shown.
        owner.dialog.getDialog().setOnKeyListener(owner.keyListener);
    }

    @Override
    public void onViewReady() {
        AppLog.debug(FullscreenController.TAG, "dialog view created");
        owner.stateController.onFullScreenDialogShown();
    }

    @Override
    public void onDismissed() {
        AppLog.debug(FullscreenController.TAG, "dialog dismissed");
        owner.stateController.onDialogDismissed();
    }

}
