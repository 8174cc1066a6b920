/*
 * Marks an ImageRequest that can be handed the loaded drawable alone, without its uri.
 */
package com.yahoo.mobile.client.share.imagecache;

import android.graphics.drawable.Drawable;

/**
 * Deprecated Image Loader Callback.
 */
@Deprecated
public interface DeprecatedDrawableCallback extends ImageRequest {
    @Deprecated
    public void onDrawableLoaded(Drawable drawable);
}
