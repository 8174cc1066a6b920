/*
 * Lowers the current thread to background priority, then runs the wrapped task; the priority stays
 * on that thread after the task ends.
 */
package com.yahoo.mobile.client.share.imagecache;

import android.os.Process;

final class PriorityRunnable implements Runnable {

    private final Runnable delegate;

    public PriorityRunnable(Runnable r) {
        this.delegate = r;
    }

    @Override
    public void run() {

        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
        delegate.run();

    }

}
