/*
 * Image-cache callback for one grid icon. Only onLoaded acts, placing the loaded drawable in the
 * view. The other callbacks, onError included, do nothing, so on failure the icon keeps its
 * current image.
 */
package com.yahoo.mobile.client.share.activity;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.yahoo.mobile.client.share.imagecache.ImageLoadOptions;
import com.yahoo.mobile.client.share.imagecache.LoadedCallback;

class ThumbnailCallback implements LoadedCallback {
    final FileGridAdapter adapter;
    private ImageView view;

    public ThumbnailCallback(FileGridAdapter a, ImageView v) {
        adapter = a;
        view = v;
    }

    @Override
    public void onDrawableLoaded(Drawable drawable) {
    }

    @Override
    public void onLoaded(Drawable drawable, Uri path, ImageLoadOptions optionsUsed) {
        view.setImageDrawable(drawable);
    }

    @Override
    public void onError(Uri source, int status) {
    }

    @Override
    public void onDrawableLoaded(Drawable drawable, Uri path) {

    }
}
