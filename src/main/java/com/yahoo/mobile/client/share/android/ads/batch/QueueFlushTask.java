/*
 * Runnable posted to the main thread that flushes its queue's pending requests when run.
 */
package com.yahoo.mobile.client.share.android.ads.batch;

class QueueFlushTask implements Runnable {
    final RequestQueue queue;
    
    QueueFlushTask(RequestQueue queue) {
        this.queue=queue;
    }
    
    @Override
    public void run() {
        queue.flush();
    }
}
