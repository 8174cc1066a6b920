/*
 * Buffers ad requests and batches them off the main thread. enqueue adds a pending request and
 * posts a flush to the main looper; flush swaps out the whole pending list and hands it to a new
 * BatchProcessor thread, which calls processBatch and then the dispatcher. Because each enqueue
 * posts its own flush, requests enqueued before the first posted flush runs go out together, and
 * the later flushes find an empty list.
 */
package com.yahoo.mobile.client.share.android.ads.batch;

import android.os.Handler;
import android.os.Looper;

import com.yahoo.mobile.client.share.android.ads.core.AdListener;
import com.yahoo.mobile.client.share.android.ads.core.AdSource;
import com.yahoo.mobile.client.share.android.ads.stream.StreamAdManager;
import com.yahoo.mobile.client.share.android.ads.video.AdContentProvider;

import java.util.ArrayList;
import java.util.List;

public class RequestQueue {
    /**
     * Bound to the main looper, so flush runs on the main thread whichever thread enqueues.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private List<PendingRequest> pending;
    private StreamAdManager host;
    
    private BatchRequestDispatcher dispatcher;
    
    public RequestQueue(StreamAdManager context) {
        this.pending = new ArrayList<PendingRequest>();
        this.host = context;
        this.dispatcher = new BatchRequestDispatcher(context);
    }
    
    public void enqueue(AdContentProvider request, AdListener callback) {
        
        synchronized (this) {
            pending.add(new PendingRequest(callback, request));
            getMainHandler().post(new QueueFlushTask(this));
        }
        
    }
    
    protected void flush() {
        List<PendingRequest> data;
        
        // Swapping under the lock gives the worker sole ownership of the old list, which
        // batchRequests drains, while new enqueues go to the fresh list.
        synchronized (this) {
            data = pending;
            pending = new ArrayList<PendingRequest>();
        }
        
        // Logs the current wall-clock time under event code 123445 on every flush, including empty
        // ones.
        host.getAdCore().getEventLogger().onLoad((AdSource) null,
                123445,
                String.valueOf(System.currentTimeMillis()), "", false);
        
        // Batch requests asynchronously.
        if(data != null && data.size() > 0) {
            // Empty flushes start no thread.
            new BatchProcessor(this, data).start();
        }
    }
    
    protected BatchRequestDispatcher getDispatcher() {
        return dispatcher;
    }
    
    protected List<RequestBatch> processBatch (List<PendingRequest> requests) {
        return BatchUtil.batchRequests(host.getAdCore().getEventLogger(), requests);
    }
    
    protected Handler getMainHandler() {
        return mainHandler;
    }
}
