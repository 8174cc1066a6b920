/*
 * Click handler that asks the FileExplorerActivity it holds to reload its contents.
 */
package com.yahoo.mobile.client.share.activity;

import android.view.View;

class ReloadClickListener implements View.OnClickListener {
    private final FileExplorerActivity activity;

    ReloadClickListener(FileExplorerActivity a) {
        activity = a;
    }

    @Override
    public void onClick(View v) {
        activity.reload();
    }
}
