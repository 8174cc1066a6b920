/*
 * Extends the drawable-only callback with a variant that also receives the uri.
 */
package com.yahoo.mobile.client.share.imagecache;

import android.graphics.drawable.Drawable;
import android.net.Uri;

/**
 * Deprecated Image Loader Callback.
 */
@Deprecated
public interface UriDrawableCallback extends DeprecatedDrawableCallback {
    @Deprecated
    public void onDrawableLoaded(final Drawable drawable, final Uri uri);
 }
