/*
 * Receives a loaded drawable with its uri and load options, plus error reporting.
 */
package com.yahoo.mobile.client.share.imagecache;

import android.graphics.drawable.Drawable;
import android.net.Uri;

public interface LoadedCallback extends ErrorCallback {
    public void onLoaded(final Drawable drawable, final Uri uri, ImageLoadOptions options);
}
