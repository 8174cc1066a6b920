/*
 * Image-loader callback bound to one PhotoView. Every outcome hides the progress spinner. The
 * drawable is set only while CardManager reports it is visible, and onLoaded also fills in the
 * attribution text that bind cleared.
 */
package com.yahoo.android.cards.cards.flickr.ui;

import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.yahoo.android.cards.fetch.CardManager;
import com.yahoo.mobile.client.share.imagecache.ImageLoadOptions;
import com.yahoo.mobile.client.share.imagecache.LoadedCallback;

class PhotoImageCallback implements LoadedCallback {
    final PhotoView view;

    PhotoImageCallback(PhotoView view) {
        this.view = view;
    }

    @Override
    public void onLoaded(Drawable drawable, Uri uri, ImageLoadOptions options) {
        view.showImage();
        view.attributionView.setText(view.photo.getAttribution());
        if (CardManager.getInstance().isVisible()) {
            view.imageView.setImageDrawable(drawable);
        }
    }

    @Override
    public void onError(Uri uri, int status) {
        view.showImage();
    }

    @Override
    public void onDrawableLoaded(Drawable drawable, Uri uri) {
        view.showImage();
        if (CardManager.getInstance().isVisible()) {
            view.imageView.setImageDrawable(drawable);
        }
    }

    @Override
    public void onDrawableLoaded(Drawable drawable) {
        view.showImage();
        if (CardManager.getInstance().isVisible()) {
            view.imageView.setImageDrawable(drawable);
        }
    }
}
