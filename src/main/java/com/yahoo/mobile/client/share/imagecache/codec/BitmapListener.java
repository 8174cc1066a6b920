package com.yahoo.mobile.client.share.imagecache.codec;

import android.graphics.Bitmap;

/**
 * @hide
 * Basic interface for implementing callbacks into decode bitmap
 */
public interface BitmapListener {
    /**
     * Receives the decoded bitmap once decoding finishes.
     */
    public void onDecoded(Bitmap bitmap);
}
