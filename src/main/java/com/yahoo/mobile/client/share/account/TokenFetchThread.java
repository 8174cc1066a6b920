package com.yahoo.mobile.client.share.account;

/**
 * Retrieves a token in the background while the {@link AccountLoginTask}
 * attempts a login.
 *
 */
class TokenFetchThread extends Thread {

    final AccountLoginTask task;

    TokenFetchThread(AccountLoginTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        try {
            task.prefetchedToken = task.tokenTransformer.transform(task.yid);
        } catch (Exception e) {
            // Nothing to do
        }
    }
}
