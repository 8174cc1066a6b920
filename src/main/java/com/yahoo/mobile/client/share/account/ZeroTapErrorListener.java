package com.yahoo.mobile.client.share.account;

/**
 * Runs on the login task's thread before a headless login that a SignInCallback waits for: drops
 * the state that a previous failed sign-in left, so its errors are not reported again.
 */
class ZeroTapErrorListener implements Runnable {
    final SsoAccountManager manager;

    ZeroTapErrorListener(SsoAccountManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        manager.clearLoginState();
    }
}
