/*
 * Retry handler for the clear-history error dialog that HistoryCommand.handleError shows: the
 * positive button executes the owning command again through retry, and any other button does
 * nothing here.
 */
package com.yahoo.mobile.client.share.search.suggest;

import android.app.AlertDialog;
import android.content.DialogInterface;

class ClearHistoryListener implements DialogInterface.OnClickListener {
    final HistoryCommand owner;

    ClearHistoryListener(HistoryCommand commandToRetry) {
        this.owner = commandToRetry;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case AlertDialog.BUTTON_POSITIVE: // retry
                owner.retry();
                break;

            default:
                break;
        }
    }
}
