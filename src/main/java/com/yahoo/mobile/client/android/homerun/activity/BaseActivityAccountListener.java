package com.yahoo.mobile.client.android.homerun.activity;

import com.yahoo.doubleplay.account.AccountListener;

class BaseActivityAccountListener implements AccountListener {

    final BaseHomerunActivity activity;

    BaseActivityAccountListener(BaseHomerunActivity activity) {
        this.activity = activity;
    }

    /**
     * Runs on every cookie update. The state switches to MAIL_INTERSTITIAL before reopening, so a
     * later update does not open the mail page a second time.
     */
    @Override
    public void onCookieUpdated(String cookie) {
        activity.handleAccount(activity.accountManager.getAccountInfo());
        if (PendingAction.OPEN_WEBMAIL == activity.pendingAction) {
            // A sign in was pending. The user just signed in, so we should
            // continue it by opening the mobile web view.
            activity.pendingAction = PendingAction.MAIL_INTERSTITIAL;
            activity.openMailInterstitial();
        }
    }

    @Override
    public void onCookiesSaved() {}

    /**
     * Any account error drops whatever action was waiting on sign-in.
     */
    @Override
    public void onError(int errorCode, String errorString) {
        // A pending action becomes void if an error occurs
        activity.pendingAction = PendingAction.NONE;
    }
}
