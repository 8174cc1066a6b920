package com.yahoo.mobile.client.share.search.ui.activity;

import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.yahoo.mobile.client.share.search.api.ImageCallback;
import com.yahoo.mobile.client.share.search.ui.view.ListenableImageView;

/**
 * Shows a gallery page's photo once it has loaded.
 */
class GalleryImageCallback implements ImageCallback {
    final ListenableImageView imageView;
    final Uri uri;

    GalleryImageCallback(ListenableImageView imageView, Uri uri) {
        this.imageView = imageView;
        this.uri = uri;
    }

    @Override
    public void onImageLoaded(Drawable drawable) {
        imageView.setImageDrawable(drawable);
    }

    @Override
    public void onImageLoadedWithUri(Drawable drawable, Uri imageUri) {
        if (uri.equals(imageUri)) {
            imageView.setImageDrawable(drawable);
        }
    }
}
