/*
 * Declares the image cache contract: setting an image on a view, reading and storing bitmaps by
 * uri, fetching drawables for a request, submitting loads that return futures, and requesting
 * loads or adding and removing callbacks by uri and dimensions.
 */
package com.yahoo.mobile.client.share.imagecache;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import java.util.concurrent.Future;

public interface ImageCache {
    public void setImage(ImageView view, Uri uri);

    public Bitmap getBitmap(Uri uri);
    
    public boolean putBitmap(Uri uri, Bitmap bitmap);

    public Drawable getDrawable(Uri uri, ImageRequest callback);

    public Drawable getDrawable(Uri uri, ImageRequest callback, String[] acceptTypes,
                                ImageLoadOptions options);

    public Future<Drawable> submit(Uri uri, ImageRequest request, String[] acceptedMediaTypes,
                                   int[] progressMilestones, boolean alwaysDeliver);
    
    /**
     * Takes its load settings as an ImageLoadOptions, which carries the always-deliver flag that
     * ImageLoadTask reads.
     */
    public Future<Drawable> submitAsync(final Uri uri, final ImageRequest callback, final String[] acceptedMediaTypes,
                                        ImageLoadOptions options);

    public void requestLoad(Uri uri, ImageDimensions dim);

    public void addCallback(Uri uri, ImageDimensions dim); 

    public void removeCallback(Uri uri, ImageDimensions dim); 
}
