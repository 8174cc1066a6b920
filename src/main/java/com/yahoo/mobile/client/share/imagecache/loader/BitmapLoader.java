package com.yahoo.mobile.client.share.imagecache.loader;

import android.graphics.Bitmap;
import android.net.Uri;

import com.yahoo.mobile.client.share.imagecache.ImageLoadOptions;

import java.io.InputStream;

public interface BitmapLoader {

    /**
     * Load bitmap image for uri through the content resolver.
     *
     * @param uri            Uri to load
     * @param imageOptions   Additional image transformation or other useful params
     *
     * @return Requested bitmap, null if we were unable to load requested image.
     */
    public Bitmap loadBitmap(final Uri uri, final ImageLoadOptions imageOptions);

    /**
     * Decodes an already open stream; the caller keeps ownership of the stream.
     */
    public Bitmap decodeStream(InputStream is, ImageLoadOptions options);

    /**
     * Reports the outcome through result instead of returning a bitmap.
     */
    public void loadBitmapAsync(final Uri uri, final String[] headers, ResultCallback result, ImageLoadOptions options);
}
