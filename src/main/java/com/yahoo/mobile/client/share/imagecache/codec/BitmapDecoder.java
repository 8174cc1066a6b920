package com.yahoo.mobile.client.share.imagecache.codec;

import android.graphics.Bitmap;

import com.yahoo.mobile.client.share.imagecache.ImageLoadOptions;

import java.io.InputStream;

/**
 * Interface to implement for custom bitmap decoding
 *
 */
public interface BitmapDecoder {

    /* See android.graphics.Bitmap.createBitmap(int, int, Bitmap.Config) */
    public Bitmap createBitmap(int width, int height, Bitmap.Config config);

    /**
     * Decodes an {@link InputStream} into a bitmap
     *
     * @param imageStream
     *            The stream of data to read from.
     * @param options
     *            the optional image load options
     * @return a {@link Bitmap}
     */
    public Bitmap decode(final InputStream imageStream, final ImageLoadOptions options);
    /**
     * Decodes scaled toward width by height. The default implementation returns null on
     * IOException.
     */
    public Bitmap decodeResized(final InputStream imageStream, int width, int height);
}
