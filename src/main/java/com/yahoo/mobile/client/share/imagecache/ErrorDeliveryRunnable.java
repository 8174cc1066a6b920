/*
 * Reports a failed load by passing only the status code to ImageCacheLoader.notifyLoadProgress for
 * the decode callback's URI and request; no drawable or stream is delivered.
 */
package com.yahoo.mobile.client.share.imagecache;

class ErrorDeliveryRunnable implements Runnable {

    final ImageDecodeCallback decodeCallback;
    final int status;

    ErrorDeliveryRunnable(ImageDecodeCallback decodeCallback, int status) {

        this.decodeCallback = decodeCallback;
        this.status = status;

    }

    @Override
    public void run() {

        ImageCacheLoader.notifyLoadProgress(decodeCallback.uri, decodeCallback.callback, this.status);

    }

}
