/*
 * Click handler that closes the FileExplorerActivity it holds with RESULT_CANCELED, setting the
 * result before finish so the caller receives it.
 */
package com.yahoo.mobile.client.share.activity;

import android.app.Activity;
import android.view.View;

class CancelClickListener implements View.OnClickListener {
    private final FileExplorerActivity activity;

    CancelClickListener(FileExplorerActivity a) {
        activity = a;
    }

    @Override
    public void onClick(View v) {
        activity.setResult(Activity.RESULT_CANCELED);
        activity.finish();
    }
}
