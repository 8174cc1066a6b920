/*
 * Defers inflation of the buffer_progress layout by posting a ViewInflateTask to a Handler rather
 * than running it straight away. start first removes any pending post of the same task and then
 * posts it again, so repeated starts leave at most one copy queued by this inflater, and stop
 * removes it. The task runs later on the thread that owns the handler.
 */
package com.yahoo.mobile.client.android.yvideosdk.ui;

import android.os.Handler;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.yahoo.mobile.client.android.yvideosdk.IdRes;
import com.yahoo.mobile.client.android.yvideosdk.LayoutRes;
import com.yahoo.mobile.client.android.yvideosdk.layout.ViewConfig;
import com.yahoo.mobile.client.android.yvideosdk.layout.ViewEntry;

public class DelayedViewInflater {

    private Handler handler;
    private Runnable inflateTask;

    DelayedViewInflater(final ProgressBar spinner,
                                   final LayoutInflater inflater,
                                   final ViewConfig viewConfig,
                                   final ViewGroup spinnerContainer,
                                   final ViewEntry viewEntry,
                                   ViewLoadCallback viewLoadCallback) {
        // A no-argument Handler binds to the calling thread's Looper, so this constructor must run
        // on a thread that has one, and the task will run on that thread.
        this(new Handler(), new ViewInflateTask(spinner, inflater, viewConfig, spinnerContainer,
                viewEntry, viewLoadCallback, LayoutRes.buffer_progress, IdRes.buffer_progress));
    }

    /**
     * Lets the handler and the task be supplied directly instead of built here.
     */
    DelayedViewInflater(Handler handler, Runnable inflateTask) {
        this.handler = handler;
        this.inflateTask = inflateTask;
    }

    void start() {
        // Cancelling before posting makes a second start replace the pending post instead of
        // adding another one.
        stop();
        handler.post(inflateTask);
    }

    void stop() {
        // Only removes a post that has not run yet; a task that is already running carries on.
        handler.removeCallbacks(inflateTask);
    }
}
