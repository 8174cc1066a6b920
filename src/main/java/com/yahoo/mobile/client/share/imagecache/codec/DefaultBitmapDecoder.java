/*
 * Turns image streams into bitmaps through the imported BitmapFactory. decode maps
 * ImageLoadOptions onto that factory's decode options, or passes the stream to
 * ImageLoader.decodeIntoBitmap when a placeholder bitmap is supplied. decodeResized buffers the
 * whole stream, reads the image bounds from one in-memory copy through CameraHelper, and derives a
 * sample size for the requested width and height. It then decodes a second copy through
 * decodeWithOptions, and any IOException along the way is logged and yields null.
 */
package com.yahoo.mobile.client.share.imagecache.codec;

import android.graphics.Bitmap;
import android.util.Log;

import com.yahoo.mobile.client.android.ymagine.BitmapFactory;
import com.yahoo.mobile.client.share.camera.CameraHelper;
import com.yahoo.mobile.client.share.imagecache.ImageLoadOptions;
import com.yahoo.mobile.client.share.imagecache.loader.ImageLoader;
import com.yahoo.mobile.client.share.logging.AppLog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class DefaultBitmapDecoder implements BitmapDecoder {

    public DefaultBitmapDecoder() {
    }

    /*
     *(non-Javadoc)
     *
     * @see com.yahoo.mobile.client.share.imagecache.codec.BitmapDecoder#createBitmap(int, int, android.graphics.Bitmap.Config)
     */
    @Override
    public Bitmap createBitmap(int width, int height, Bitmap.Config config) {
        return android.graphics.Bitmap.createBitmap(width, height, config);
    }

    @Override
    public Bitmap decode(final InputStream input, final ImageLoadOptions options) {
        Bitmap bmp = null;
        // Without options the stream goes to the factory's plain decodeStream, and this class sets
        // no size limits.
        if (options != null) {
            final BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
            decodeOptions.inNative = true;
            // isExactSize true turns cropping on and turns fitting and ratio keeping off. False
            // does the opposite, so only one mode is active at a time.
            decodeOptions.inFit = !options.isExactSize();
            decodeOptions.inKeepRatio = options.isExactSize() ? false : true;
            decodeOptions.inCrop = options.isExactSize();

            // Only positive sizes are copied, so a width or height of 0 or less leaves that limit
            // at the Options default.
            if (options.getWidth() > 0) {
                decodeOptions.inMaxWidth = options.getWidth();
            }
            if (options.getHeight() > 0) {
                decodeOptions.inMaxHeight = options.getHeight();
            }

            final Bitmap placeholder = options.getPlaceholder();
            // With a placeholder, ImageLoader.decodeIntoBitmap receives only the stream and the
            // placeholder, not the options built above.
            if (placeholder != null) {
                bmp = ImageLoader.decodeIntoBitmap(input, placeholder);
            } else {
                bmp = BitmapFactory.decodeStream(input, null, decodeOptions);
            }
        } else {
            bmp = BitmapFactory.decodeStream(input);
        }
        return bmp;
    }

    @Override
    public Bitmap decodeResized(InputStream imageStream, int width, int height) {
        Bitmap bitmap = null;
        try {
            // The stream is read into memory so that bounds and decode each get their own copy.
            final byte[] data = readFully(imageStream);
            // The caller's stream is closed once it is buffered. Both later passes read their own
            // in-memory copies instead.
            imageStream.close();
            // CameraHelper derives the sample size from the decoded bounds and the target width
            // and height.
            int sampleSize = CameraHelper.calculateSampleSize(CameraHelper.readBounds(new ByteArrayInputStream(data)), width, height);
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inDither = false;
            options.inScaled = false;
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            bitmap = decodeWithOptions(new ByteArrayInputStream(data), options, sampleSize);
        } catch (IOException e) {
            e.printStackTrace();
            if (AppLog.level <= Log.ERROR) {
                AppLog.error("DefaultBitmapAllocator", "An error occurred when resizing/rotating the picture", e);
            }
        }
        return bitmap;
    }

    /**
     * Reads in 4096-byte chunks until read returns -1, keeping the whole image in memory. An empty
     * stream yields an empty array, and the stream is left open.
     */
    private static byte[] readFully(final InputStream in) throws IOException {
        final ByteArrayOutputStream out = new ByteArrayOutputStream();
        final byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /**
     * Decodes a bitmap from a stream and closes the stream
     *
     * @param imageStream
     *            the {@link InputStream} to read from
     * @param options
     *            the decode options
     * @param sampleSize
     *            a sample size for efficiently loading memory
     * @return a decoded {@link Bitmap}
     * @throws {@link IOException}
     */
    private static Bitmap decodeWithOptions(final InputStream imageStream, final BitmapFactory.Options options,
            int sampleSize) throws IOException {

        Bitmap bitmap = null;

        if (imageStream == null) {
            return bitmap;
        }

        final BitmapFactory.Options decodeOptions;
        if (options == null) {
            decodeOptions = new BitmapFactory.Options();
        } else {
            decodeOptions = options;
        }

        // These fields are written unconditionally into the caller's own options object, not a
        // copy. A bounds-only request therefore still gets a full decode at the given sample size.
        decodeOptions.inJustDecodeBounds = false;
        decodeOptions.inSampleSize = sampleSize;
        decodeOptions.inPurgeable = true;
        decodeOptions.inInputShareable = true;
        bitmap = BitmapFactory.decodeStream(imageStream, null, decodeOptions);
        imageStream.close();

        return bitmap;
    }
}
