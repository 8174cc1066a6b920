/*
 * Receives a decoded drawable with its uri, options, actual width and bitmap stream, besides
 * inherited error reporting.
 */
package com.yahoo.mobile.client.share.imagecache;

import android.graphics.drawable.Drawable;
import android.net.Uri;

import java.io.InputStream;

public interface DrawableDecodeCallback extends ErrorCallback {
    public void onDrawableDecoded(Drawable drawable, Uri uri, ImageLoadOptions options, int actualWidth, InputStream bitmapStream);
}
