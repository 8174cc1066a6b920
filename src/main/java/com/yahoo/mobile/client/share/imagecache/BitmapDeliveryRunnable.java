/*
 * Carries a decoded drawable, a load status and an optional disk stream to
 * ImageCacheLoader.deliver, taking the target URI, request and options from the decode callback
 * that created it.
 */
package com.yahoo.mobile.client.share.imagecache;

import android.graphics.drawable.Drawable;

import java.io.IOException;
import java.io.InputStream;

class BitmapDeliveryRunnable implements Runnable {

    final ImageDecodeCallback decodeCallback;
    final Drawable drawable;
    final int status;
    final InputStream stream;

    BitmapDeliveryRunnable(ImageDecodeCallback decodeCallback, Drawable drawable, int status, InputStream stream) {

        this.decodeCallback = decodeCallback;
        this.drawable = drawable;
        this.status = status;
        this.stream = stream;

    }

    @Override
    public void run() {

        // The stream is closed in finally whether or not deliver throws, so deliver must finish
        // reading it before it returns.
        try {

            ImageCacheLoader.deliver(decodeCallback.uri, decodeCallback.callback, decodeCallback.options, this.drawable, this.status, this.stream);

        } finally {

            if (this.stream != null) {

                try {

                    this.stream.close();

                } catch (IOException ignored) {
                    // Nothing to do, the stream is not used anymore
                }

            }

        }

    }

}
