/*
 * Receives a loaded Drawable, either alone or together with a Uri.
 */
package com.yahoo.mobile.client.share.search.api;

import android.graphics.drawable.Drawable;
import android.net.Uri;

public interface ImageCallback {
    void onImageLoaded(Drawable drawable);
    void onImageLoadedWithUri(Drawable drawable, Uri uri);
}
