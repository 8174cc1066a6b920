/*
 * Click handler that makes a view act like the back key by calling the file explorer activity's
 * onBackPressed.
 */
package com.yahoo.mobile.client.share.activity;

import android.view.View;

class BackButtonListener implements View.OnClickListener
{
    final FileExplorerActivity activity;
    BackButtonListener(FileExplorerActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        this.activity.onBackPressed();
    }
}
