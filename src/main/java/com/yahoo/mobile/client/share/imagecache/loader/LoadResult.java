package com.yahoo.mobile.client.share.imagecache.loader;

import android.graphics.Bitmap;
import android.net.Uri;

/**
 * Result of loading a bitmap, delivered to the {@link ResultCallback}.
 */
class LoadResult {

    // Outputs
    public Bitmap bitmap;
    public int status;
    /**
     * Stays 0 unless the download was copied to the disk cache.
     */
    public int byteCount;

    // Inputs
    public Uri uri;
}
