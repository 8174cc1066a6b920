/*
 * Runnable that, when run, hands the activity's application context to SyncHelper.setupAccount;
 * the activity posts it to the main looper instead of calling setup inline.
 */
package com.yahoo.mobile.client.android.homerun.activity;

import com.yahoo.mobile.client.android.homerun.sync.SyncHelper;

class AccountSyncRunnable implements Runnable {

    final StreamContentActivity activity;

    AccountSyncRunnable(StreamContentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        SyncHelper.setupAccount(activity.getApplicationContext());
    }

}
