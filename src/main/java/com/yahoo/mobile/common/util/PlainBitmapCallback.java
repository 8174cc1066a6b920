/*
 * Image load listener that hands the request start time to its base class, keeps the fetcher, and
 * does nothing with a loaded bitmap.
 */
package com.yahoo.mobile.common.util;

import android.graphics.Bitmap;

class PlainBitmapCallback extends BaseImageLoadListener {

    final ImageFetcher loader;

    PlainBitmapCallback(final ImageFetcher loader, long requestStartTimeMillis) {
        super(requestStartTimeMillis);
        this.loader = loader;
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, long fetchTimeMillis) {
    }
}
