/*
 * Runs on its own thread: groups the handed-over pending requests into batches through the queue,
 * then passes the resulting batches to the queue's dispatcher.
 */
package com.yahoo.mobile.client.share.android.ads.batch;

import java.util.List;

// Processes a set of Requests.
class BatchProcessor extends Thread {
    final RequestQueue queue;
    private List<PendingRequest> batch;
    
    public BatchProcessor(RequestQueue queue,List batch) {
        super();
        this.queue=queue;
        this.batch = batch;
    }
    
    @Override
    public void run() {
        List<RequestBatch> processBatch = queue.processBatch(batch);
        queue.getDispatcher().dispatch(processBatch);
    }
}
