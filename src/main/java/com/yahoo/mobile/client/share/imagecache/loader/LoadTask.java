/*
 * Runs on ImageLoader's disk-writer pool, queued by loadBitmapAsync. It builds a LoadResult for
 * the uri and lets the loader download it, optionally decode it and write it to the disk cache. It
 * then turns failures into status codes and posts a DeliverLoadResult to the main-thread handler,
 * so the callback always runs there.
 */
package com.yahoo.mobile.client.share.imagecache.loader;

import android.net.Uri;
import android.util.Log;

import com.yahoo.mobile.client.share.imagecache.ImageLoadOptions;
import com.yahoo.mobile.client.share.logging.AppLog;
import com.yahoo.mobile.client.share.http.NetworkException;

import java.io.IOException;

/**
 * Helper class for off-loading bitmap downloads to a worker thread.
 */
class LoadTask implements Runnable {

    final ImageLoader loader;
    final Uri uri;
    final String[] headers;
    final ImageLoadOptions options;
    final ResultCallback callback;

    LoadTask(ImageLoader loader, Uri uri, String[] headers, ImageLoadOptions options, ResultCallback callback) {

        this.loader = loader;

        this.uri = uri;
        this.headers = headers;
        this.options = options;
        this.callback = callback;
    }

    @Override
    public void run() {
        final LoadResult state = new LoadResult();
        try {
            // Status starts at 0 (ok); decode or failure paths overwrite it.
            state.status = 0;
            state.uri = this.uri;

            // fetchBitmap fills state in place, so its return value is not needed; on its early
            // null returns, state keeps status 0 and no bitmap.
            loader.fetchBitmapWithDefaults(state, headers, options);
        } catch (NetworkException ne) {
            if (AppLog.level <= Log.ERROR) {
                AppLog.error(ImageLoader.class.getSimpleName(), ne);
            }
            // Network and disk I/O failures both report status 1.
            state.status = 1;
        } catch (IOException disk) {
            if (AppLog.level <= Log.ERROR) {
                AppLog.error(ImageLoader.class.getSimpleName(), disk);
            }
            state.status = 1;
        } catch (OutOfMemoryError oom) {
            // OutOfMemoryError is an Error rather than an exception, so it needs its own catch for
            // the result still to be posted.
            if (AppLog.level <= Log.ERROR) {
                AppLog.error(ImageLoader.class.getSimpleName(), oom);
            }
            // status 5: out of memory
            state.status = 5;
        }
        // return the decoded result to the main thread
        loader.mainHandler.post(new DeliverLoadResult(this, state));
    }
}
