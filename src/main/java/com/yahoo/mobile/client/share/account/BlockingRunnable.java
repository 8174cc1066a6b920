/*
 * Blocks the running thread until both the manager's setup gate and cold-start gate have opened,
 * waiting on setup first.
 */
package com.yahoo.mobile.client.share.account;

class BlockingRunnable implements Runnable {

    final SsoAccountManager manager;
    BlockingRunnable(SsoAccountManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        manager.mSetupGate.block();
        manager.mColdStartGate.block();
    }
}
