/*
 * Hands a callback's string result to a waiting thread through shared one-element arrays: onResult
 * stores the value, sets done[0] and wakes waiters on lock.
 */
package com.yahoo.mobile.client.share.android.ads.refresh;

import com.yahoo.mobile.client.android.snoopy.Callback;

class ResultHolderCallback implements Callback {
    final YmAdContext manager;
    final Object lock;
    final String[] result;
    final boolean[] done;
    
    ResultHolderCallback(YmAdContext manager,Object lock,String[] result,boolean[] done) {
        this.manager=manager;
        this.lock=lock;
        this.result=result;
        this.done=done;
    }
    
    @Override
    public void onResult(String result) {
        // Both writes happen under lock before notifyAll, so a waiter checking done[0] in a loop
        // under the same lock sees the stored result.
        synchronized (lock) {
            this.result[0] = result;
            done[0] = true;
            lock.notifyAll();
        }
    }
}
