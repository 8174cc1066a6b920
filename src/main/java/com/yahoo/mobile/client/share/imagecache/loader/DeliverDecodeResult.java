package com.yahoo.mobile.client.share.imagecache.loader;

import android.graphics.Bitmap;

/**
 * Runnable object returned to main thread handler after
 * a decode task has completed.
 */
class DeliverDecodeResult implements Runnable {

    final DecodeTask task;
    final Bitmap bitmap;

    DeliverDecodeResult(DecodeTask task, Bitmap bitmap) {
        this.task = task;
        this.bitmap = bitmap;
    }

    /**
     * Runs on the main thread. The uri and byte count are not known here, so null and 0 are
     * passed.
     */
    @Override
    public void run() {
        // status 0: ok, status 1: decode error
        if (bitmap != null) {
            task.callback.onBitmapLoaded(null, bitmap, 0, 0);
        }
        else {
            task.callback.onBitmapLoaded(null, bitmap, 1, 0);
        }
    }
}
