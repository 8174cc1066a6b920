package com.yahoo.mobile.client.share.activity;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * "Go to browser" of the network-authentication dialog: opens a plain http page in the browser,
 * where the network's sign-in portal intercepts it, and closes the dialog.
 */
class NetworkAuthBrowserClickListener implements View.OnClickListener {
    final BaseSignInActivity parent;
    final Dialog dialog;

    NetworkAuthBrowserClickListener(BaseSignInActivity parent, Dialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.yahoo.com"));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        parent.startActivity(intent);
        dialog.dismiss();
    }
}
