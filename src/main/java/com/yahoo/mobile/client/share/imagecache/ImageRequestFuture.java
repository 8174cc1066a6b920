/*
 * Gives each request its own Future over a shared ImageLoadTask: get and isDone read the shared
 * load, while cancel only drops this request's hold on it.
 */
package com.yahoo.mobile.client.share.imagecache;

import android.graphics.drawable.Drawable;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

class ImageRequestFuture implements Future<Drawable> {

    final ImageRequest request;

    private final ImageLoadTask task;

    private boolean cancelled;

    public ImageRequestFuture(ImageLoadTask task, ImageRequest request) {
        this.task = task;
        this.request = request;
    }

    @Override
    public synchronized boolean cancel(boolean mayInterruptIfRunning) {
        if (!cancelled) {
            cancelled = true;
            task.release(mayInterruptIfRunning);
            return true;
        }
        return false;
    }

    @Override
    public Drawable get() throws InterruptedException, ExecutionException {
        return task.getLoadTask().get();
    }

    @Override
    public Drawable get(long timeout, TimeUnit unit)
            throws InterruptedException, ExecutionException, TimeoutException {
        return task.getLoadTask().get(timeout, unit);
    }

    @Override
    public boolean isCancelled() {
        return cancelled;
    }

    /**
     * Reports done as soon as this request is cancelled, even while the shared load still runs.
     */
    @Override
    public boolean isDone() {
        return cancelled || task.getLoadTask().isDone();
    }

}
