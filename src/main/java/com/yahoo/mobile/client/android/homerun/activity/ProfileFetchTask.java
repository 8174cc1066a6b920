/*
 * Runnable that calls fetchProfile on the given account; the base activity queues it when the
 * account has no name or image yet.
 */
package com.yahoo.mobile.client.android.homerun.activity;

import com.yahoo.mobile.client.share.account.AccountSessionApi;

class ProfileFetchTask implements Runnable {

    final BaseHomerunActivity activity;

    final AccountSessionApi account;

    ProfileFetchTask(BaseHomerunActivity activity, AccountSessionApi account) {
        this.activity = activity;
        this.account = account;
    }

    @Override
    public void run() {
        account.fetchProfile();
    }
}
