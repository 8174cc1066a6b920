package com.yahoo.mobile.client.android.ymagine;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import java.io.InputStream;

/**
 * Image decoding with fitting, cropping and blurring. Decoding goes through Android's decoder,
 * then the bitmap is fitted into (or cropped to) the requested bounds, or drawn into inBitmap.
 */
public final class BitmapFactory {

    /** Android's options plus the bounds and the way to fit them. */
    public static class Options extends android.graphics.BitmapFactory.Options {
        /** Decode natively where possible; this decoder always uses Android's. */
        public boolean inNative;
        /** Scale down to fit inside inMaxWidth x inMaxHeight. */
        public boolean inFit;
        /** Scale to cover inMaxWidth x inMaxHeight and crop the center to it. */
        public boolean inCrop;
        /** Keep the aspect ratio when fitting. */
        public boolean inKeepRatio = true;
        public int inMaxWidth;
        public int inMaxHeight;
    }

    private BitmapFactory() {
    }

    public static void init(Context context) {
        // Android's decoder needs no set-up
    }

    public static Bitmap decodeStream(InputStream in) {
        return android.graphics.BitmapFactory.decodeStream(in);
    }

    public static Bitmap decodeStream(InputStream in, Rect outPadding, Options options) {
        Bitmap target = options == null ? null : options.inBitmap;
        if (options != null) {
            options.inBitmap = null;
        }
        Bitmap decoded = android.graphics.BitmapFactory.decodeStream(in, outPadding, options);
        if (options != null) {
            options.inBitmap = target;
        }
        return shape(decoded, options);
    }

    public static Bitmap decodeByteArray(byte[] data, int offset, int length) {
        return android.graphics.BitmapFactory.decodeByteArray(data, offset, length);
    }

    public static Bitmap decodeResource(Resources res, int id) {
        return android.graphics.BitmapFactory.decodeResource(res, id);
    }

    /**
     * Fits or crops the decoded bitmap to the options' bounds; with inBitmap set it is drawn into
     * that bitmap, which is returned.
     */
    private static Bitmap shape(Bitmap decoded, Options options) {
        if (decoded == null || options == null) {
            return decoded;
        }
        int maxWidth = options.inBitmap != null ? options.inBitmap.getWidth() : options.inMaxWidth;
        int maxHeight = options.inBitmap != null ? options.inBitmap.getHeight() : options.inMaxHeight;
        if (maxWidth <= 0 && maxHeight <= 0) {
            return decoded;
        }
        if (maxWidth <= 0) {
            maxWidth = decoded.getWidth() * maxHeight / decoded.getHeight();
        }
        if (maxHeight <= 0) {
            maxHeight = decoded.getHeight() * maxWidth / decoded.getWidth();
        }
        Rect source = new Rect(0, 0, decoded.getWidth(), decoded.getHeight());
        int width = maxWidth;
        int height = maxHeight;
        if (options.inCrop) {
            float scale = Math.max((float) maxWidth / decoded.getWidth(), (float) maxHeight / decoded.getHeight());
            int cropWidth = Math.round(maxWidth / scale);
            int cropHeight = Math.round(maxHeight / scale);
            int left = (decoded.getWidth() - cropWidth) / 2;
            int top = (decoded.getHeight() - cropHeight) / 2;
            source.set(left, top, left + cropWidth, top + cropHeight);
        } else if (options.inKeepRatio) {
            float scale = Math.min(1f, Math.min((float) maxWidth / decoded.getWidth(),
                    (float) maxHeight / decoded.getHeight()));
            width = Math.max(1, Math.round(decoded.getWidth() * scale));
            height = Math.max(1, Math.round(decoded.getHeight() * scale));
        }
        Bitmap out = options.inBitmap != null ? options.inBitmap : Bitmap.createBitmap(width, height,
                decoded.getConfig() != null ? decoded.getConfig() : Bitmap.Config.ARGB_8888);
        new Canvas(out).drawBitmap(decoded, source, new Rect(0, 0, width, height), new Paint(Paint.FILTER_BITMAP_FLAG));
        return out;
    }

    /**
     * @return a copy of the bitmap blurred by a box blur of the given radius.
     */
    public static Bitmap blur(Bitmap bitmap, int radius) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        if (radius > 0) {
            boxBlur(pixels, width, height, radius, true);
            boxBlur(pixels, width, height, radius, false);
        }
        Bitmap out = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        out.setPixels(pixels, 0, width, 0, 0, width, height);
        return out;
    }

    /**
     * Scales the bitmap to fit maxWidth x maxHeight (or to cover and crop it), then blurs it.
     */
    public static Bitmap blur(Bitmap bitmap, int radius, int maxWidth, int maxHeight, boolean crop) {
        Options options = new Options();
        options.inMaxWidth = maxWidth;
        options.inMaxHeight = maxHeight;
        options.inCrop = crop;
        options.inFit = !crop;
        return blur(shape(bitmap, options), radius);
    }

    private static void boxBlur(int[] pixels, int width, int height, int radius, boolean horizontal) {
        int lines = horizontal ? height : width;
        int length = horizontal ? width : height;
        int[] line = new int[length];
        for (int l = 0; l < lines; l++) {
            for (int i = 0; i < length; i++) {
                line[i] = pixels[horizontal ? l * width + i : i * width + l];
            }
            for (int i = 0; i < length; i++) {
                int a = 0, r = 0, g = 0, b = 0, n = 0;
                for (int k = Math.max(0, i - radius); k <= Math.min(length - 1, i + radius); k++) {
                    int c = line[k];
                    a += c >>> 24;
                    r += (c >> 16) & 0xff;
                    g += (c >> 8) & 0xff;
                    b += c & 0xff;
                    n++;
                }
                pixels[horizontal ? l * width + i : i * width + l] = (a / n) << 24 | (r / n) << 16 | (g / n) << 8 | (b / n);
            }
        }
    }
}
