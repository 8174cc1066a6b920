/*
 * Key listener for the fullscreen dialog that turns a released back key into a request to return
 * to windowed mode.
 */
package com.yahoo.mobile.client.android.yvideosdk.ui.fullscreen;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.yahoo.mobile.client.share.logging.AppLog;

/**
 * Responsible for capturing window backpress button event.
 */
class DialogKeyListener implements DialogInterface.OnKeyListener {

    final FullscreenController owner;

    DialogKeyListener(FullscreenController owner) {
        this.owner = owner;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int code, KeyEvent event) {
        boolean result = false;
        // Only the key-up of back is handled, so the matching key-down is not consumed; the state
        // machine's answer decides whether the dialog swallows the event, and it is logged.
        if (code == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            result = owner.stateController.requestWindowed();
            AppLog.debug(FullscreenController.TAG, "back pressed: consumed? " + result);
        }
        return result;
    }
}
