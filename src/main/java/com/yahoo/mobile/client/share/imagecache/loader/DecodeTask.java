package com.yahoo.mobile.client.share.imagecache.loader;

import android.graphics.Bitmap;
import android.util.Log;

import com.yahoo.mobile.client.share.logging.AppLog;

import java.io.InputStream;

/**
 * Helper class to enable decoding of an input stream
 * from a background thread to the main thread.
 */
class DecodeTask implements Runnable {
    /**
     * Fields are assigned directly rather than through a constructor; run needs loader, stream and
     * callback to be non-null.
     */
    int width;
    int height;
    InputStream stream;
    ResultCallback callback;

    ImageLoader loader;

    @Override
    public void run() {
        // decode the inputstream on background thread
        Bitmap bitmap = loader.decoder.decodeResized(stream, width, height);

        if (bitmap == null) {
            if (AppLog.level <= Log.ERROR) {
                AppLog.error(ImageLoader.class.getSimpleName(),
                        "createBitmap from stream failed.");
            }
        }

        // return the decoded result to the main thread
        loader.mainHandler.post(new DeliverDecodeResult(this, bitmap));
    }
}
