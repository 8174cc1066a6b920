/*
 * Declares loading a Drawable by Uri either as a direct return or as a Future, each taking an
 * ImageCallback, plus cache clearing and cancellation by Uri.
 */
package com.yahoo.mobile.client.share.search.api;

import android.graphics.drawable.Drawable;
import android.net.Uri;

import java.util.concurrent.Future;

public interface ImageLoader {
    void clearCache();
    Drawable loadDrawable(Uri uri, ImageCallback imageCallback);
    Future<Drawable> loadDrawableAsync(Uri uri, ImageCallback imageCallback, int[] defaultSize);
    void cancel(Uri uri);
}
