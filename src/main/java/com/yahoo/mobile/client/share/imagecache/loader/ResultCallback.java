/*
 * Receives each load's uri, bitmap, byte count and status: 0 ok, 1 error, 2 busy, 5 out of memory.
 */
package com.yahoo.mobile.client.share.imagecache.loader;

import android.graphics.Bitmap;
import android.net.Uri;

public interface ResultCallback {

    void onBitmapLoaded(Uri uri, Bitmap bitmap, int status, int byteCount);
}
