/*
 * Posted to the main-thread handler by LoadTask, this passes the finished LoadResult's bitmap,
 * status and byte count, with the task's uri, to the task's callback, then logs an unexpected
 * missing bitmap.
 */
package com.yahoo.mobile.client.share.imagecache.loader;

import android.util.Log;

import com.yahoo.mobile.client.share.logging.AppLog;

/**
 * Runnable object returned to UI thread handler after
 * an loader task has completed.
 */
class DeliverLoadResult implements Runnable {

    final LoadTask task;
    final LoadResult result;

    DeliverLoadResult(LoadTask task, LoadResult result) {
        this.task = task;
        this.result = result;
    }

    @Override
    public void run() {
        task.callback.onBitmapLoaded(task.uri, result.bitmap, result.status, result.byteCount);

        // With always-deliver or streaming set, the loader skips decoding, so a null bitmap is
        // normal there and only other cases are logged.
        if (result.bitmap == null && !task.options.isAlwaysDeliver() && !task.options.isStreamEnabled()) {
            if (AppLog.level <= Log.ERROR) {
                 AppLog.error(ImageLoader.class.getSimpleName(),
                            "Could not load image for " + task.uri);
            }
        }
    }
}
