/*
 * Image cache callback that puts a loaded drawable into one ImageView. It does so only when the
 * manager says the cards are visible or the caller forced display. Both loaded callbacks lead to
 * the one-argument onDrawableLoaded, and errors are only logged.
 */
package com.yahoo.android.cards.fetch;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.yahoo.android.cards.util.Logger;
import com.yahoo.mobile.client.share.imagecache.ImageLoadOptions;
import com.yahoo.mobile.client.share.imagecache.LoadedCallback;

class CardImageListener implements LoadedCallback {

    final CardManager manager;
    /**
     * Lets an image land in the view even while the manager's visible flag is false.
     */
    final boolean forceShow;
    final ImageView imageView;
    
    CardImageListener(CardManager manager, boolean forceShow, ImageView iv) {
        this.manager = manager;
        this.forceShow = forceShow;
        imageView = iv;
    }
    
    @Override
    public void onDrawableLoaded(Drawable drawable) {
        // A null drawable is ignored. Otherwise either visibility or forceShow is enough to set
        // it.
        if (drawable != null && (manager.isVisible() || forceShow)) {
            imageView.setImageDrawable(drawable);
        }
    }

    @Override
    public void onLoaded(Drawable drawable, Uri uri, ImageLoadOptions options) {
        onDrawableLoaded(drawable);
    }

    @Override
    public void onError(Uri url, int statusCode) {
        Logger.logInfo(CardManager.LOG_TAG, "Failed to load Image URI: " + url.toString());
    }

    @Override
    public void onDrawableLoaded(Drawable drawable, Uri uri) {
        onDrawableLoaded(drawable);
    }
}
