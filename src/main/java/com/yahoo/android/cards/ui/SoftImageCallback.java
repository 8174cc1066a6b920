package com.yahoo.android.cards.ui;

import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.yahoo.mobile.client.share.imagecache.ImageLoadOptions;
import com.yahoo.mobile.client.share.imagecache.LoadedCallback;

import java.lang.ref.SoftReference;

/**
 * The image request handed to the image cache for a view: it holds the view's callback softly, so
 * a pending load does not keep a gone view alive. The view keeps the callback itself (as a tag).
 */
public class SoftImageCallback implements LoadedCallback {
    private final SoftReference<LoadedCallback> callback;

    public SoftImageCallback(LoadedCallback callback) {
        this.callback = new SoftReference<LoadedCallback>(callback);
    }

    @Override
    public void onLoaded(Drawable drawable, Uri uri, ImageLoadOptions options) {
        LoadedCallback target = callback.get();
        if (target != null) {
            target.onLoaded(drawable, uri, options);
        }
    }

    @Override
    public void onError(Uri uri, int errorCode) {
        LoadedCallback target = callback.get();
        if (target != null) {
            target.onError(uri, errorCode);
        }
    }

    @Override
    public void onDrawableLoaded(Drawable drawable, Uri uri) {
        LoadedCallback target = callback.get();
        if (target != null) {
            target.onDrawableLoaded(drawable, uri);
        }
    }

    @Override
    public void onDrawableLoaded(Drawable drawable) {
        LoadedCallback target = callback.get();
        if (target != null) {
            target.onDrawableLoaded(drawable);
        }
    }
}
