package com.yahoo.mobile.client.share.imagecache;

import android.graphics.drawable.Drawable;
import android.net.Uri;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;

/**
 * Shares one load among all concurrent requests for the same Uri. Each request gets its own
 * ImageRequestFuture, and the load is cancelled once every request has been released.
 */
public class ImageLoadTask implements DrawableDecodeCallback {
    /**
     * In-flight task per Uri, guarded by synchronizing on the map itself.
     */
    private static HashMap<Uri, ImageLoadTask> pendingTasks = new HashMap<Uri, ImageLoadTask>();

    private final Object taskLock = new Object();

    private final FutureTask<Drawable> loadTask;

    /**
     * Deferred task. When set, it is executed once the load task reports a
     * decoded drawable or an error, instead of finishing this task.
     */
    private FutureTask<Drawable> deferredTask = null;

    /**
     * refCount counts requests not yet released. Once finished is set, no request may join. Both
     * are guarded by taskLock.
     */
    private int refCount;
    private boolean finished;

    private final ArrayList<ImageRequestFuture> waiters = new ArrayList<ImageRequestFuture>();

    private ImageLoadOptions options;

    private final Uri uri;

    private Executor executor;

    private ImageLoadTask(ImageLoadJob job, Uri uri,
            ImageLoadOptions options, Executor executor) {
        loadTask = new FutureTask<Drawable>(new LoadCallable(this, job), null);
        this.options = options;
        this.uri = uri;
        this.executor = executor;
    }

    /**
     * Returns a future object for a newly submitted job.
     * @param job The job that we want to be executed if it hasn't been executed
     * before.
     * @param uri The uri that we use to look up whether the job has been run
     * before.
     * @param request The cookie object of the job.
     * @param executor The executor on which we are running the job it on.
     * @param options The load options of this request.
     * @return The future object for the job.
     */
    public static Future<Drawable> fetch(ImageLoadJob job, Uri uri,
            ImageRequest request, Executor executor,
            ImageLoadOptions options) {
        Future<Drawable> future;
        // Loops until a live task accepts the request. A null result means the mapped task had
        // already finished and was just removed, so the next pass creates a new task.
        for (future = acquireTask(job, uri, request, executor, options); 
                future == null; 
                future = acquireTask(job, uri, request, executor, options)) {
        }
        return future;
    }

    /**
     * Get the future object for the job in progress, if it exists. If not, make
     * your job the new job in progress.
     * 
     * @param job The job that we want to be executed if it hasn't been executed
     * before.
     * @param uri The uri that we use to look up whether the job has been run
     * before.
     * @param request The cookie object of the job.
     * @param executor The executor on which we are running the job it on.
     * @param options The load options of this request.
     * @return The future object for the request, or null if the job in
     * progress had already finished.
     */
    private static Future<Drawable> acquireTask(ImageLoadJob job, Uri uri,
            ImageRequest request, Executor executor,
            ImageLoadOptions options) {
        Future<Drawable> future;
        boolean newTask = false;
        ImageLoadTask task;
        synchronized (pendingTasks) {
            task = pendingTasks.get(uri);
            if (task == null) {
                task = new ImageLoadTask(job, uri, options, executor);
                pendingTasks.put(uri, task);
                newTask = true;
            }
            else {
                newTask = false;
            }
        }
        try {
            future = task.addRequest(request);
            // If the running task always delivers and this request does not, this job is kept as a
            // deferred task to run after the first load reports. Only one deferred task is kept.
            boolean setDeferred = task.deferredTask == null
                    && task.options.isAlwaysDeliver()
                    && !options.isAlwaysDeliver();
            if (newTask) {
                // Runs outside the map lock. The request is added first, so refCount is at least 1
                // before the load can report.
                executor.execute(task.getLoadTask());
            }
            else if (setDeferred) {
                task.setDeferredTask(job);
            }
        }
        catch (IllegalStateException e) {
            // The task had already finished. It is removed only if it is still the mapped task, so
            // a newer task for this Uri is left alone.
            synchronized (pendingTasks) {
                if (pendingTasks.get(uri) == task) {
                    pendingTasks.remove(uri);
                }
            }
            future = null;
        }

        return future;
    }

    public FutureTask<Drawable> getLoadTask() {
        return loadTask;
    }

    /**
     * Replaces any earlier deferred task. acquireTask calls this only when none is set.
     */
    public void setDeferredTask(ImageLoadJob job) {
        DeferredLoadCallable deferredCallable = new DeferredLoadCallable(this, job);
        deferredTask = new FutureTask<Drawable>(deferredCallable, null);
    }

    private ImageRequestFuture addRequest(ImageRequest request) {
        synchronized (taskLock) {
            // A request joining now would never receive a delivery. The exception tells
            // acquireTask to retry with a new task.
            if (finished)
                throw new IllegalStateException("Task has finished running.");

            ImageRequestFuture future = new ImageRequestFuture(this, request);
            waiters.add(future);
            ++refCount;
            return future;
        }
    }

    void release(boolean mayInterruptIfRunning) {
        synchronized (taskLock) {
            if (!finished) {
                --refCount;
                // The shared load is cancelled only when the last request is released. The task
                // is then removed from pendingTasks, since a cancelled load never reports.
                if (refCount <= 0) {
                    finished = true;
                    loadTask.cancel(mayInterruptIfRunning);
                    removeTask(uri, this);
                }
            }
        }
    }

    private static void removeTask(Uri uri, ImageLoadTask task) {
        synchronized (pendingTasks) {
            // Identity check, so a finished task never removes a newer task registered for the
            // same Uri.
            if (pendingTasks.get(uri) == task) {
                pendingTasks.remove(uri);
            }
        }
    }

    /**
     * Both plain-drawable callbacks are ignored. Results reach waiters only through
     * onDrawableDecoded and onError.
     */
    @Override
    public void onDrawableLoaded(Drawable drawable, Uri uri) {
    }

    @Override
    public void onDrawableLoaded(Drawable drawable) {
    }

    @Override
    public void onError(Uri uri, int error) {
        synchronized (taskLock) {
            // With a deferred task pending, the error is not reported. The deferred job runs and
            // the waiters stay attached for its result.
            if (deferredTask != null) {
                executor.execute(deferredTask);
                deferredTask = null;
                return;
            }

            finished = true;
            Iterator<ImageRequestFuture> it = waiters.iterator();
            while (it.hasNext()) {
                ImageRequestFuture waiter = it.next();
                if (!waiter.isCancelled()
                        && waiter.request instanceof ErrorCallback) {
                    ErrorCallback cb = (ErrorCallback) waiter.request;
                    cb.onError(uri, error);
                }
            }
            removeTask(uri, this);
        }
    }

    @Override
    public void onDrawableDecoded(Drawable drawable, Uri uri,
            ImageLoadOptions options, int width, InputStream stream) {
        
        synchronized (taskLock) {
            // Waiters get only progress with the decoded width. Final delivery is left to the
            // deferred job.
            if (deferredTask != null) {
                // Deliver progress
                Iterator<ImageRequestFuture> it = waiters.iterator();
                while (it.hasNext()) {
                    ImageRequestFuture waiter = it.next();
                    if (!waiter.isCancelled()) {
                        // Deliver progress after decode
                        ImageCacheLoader.deliverProgress(uri, waiter.request,
                                width);
                    }
                }
                executor.execute(deferredTask);
                deferredTask = null;
                return;
            }

            // Set before delivering so that no new request can join after the result has gone out.
            finished = true;
            Iterator<ImageRequestFuture> it = waiters.iterator();
            while (it.hasNext()) {
                ImageRequestFuture waiter = it.next();
                if (!waiter.isCancelled()) {
                    ImageCacheLoader.deliver(uri, waiter.request, options,
                            drawable, width, stream);
                }
            }
            removeTask(uri, this);
        }
    }
}
