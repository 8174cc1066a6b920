/*
 * Adapts an ImageView to the request interface: load passes one to getDrawable, and a drawable
 * delivered through the deprecated callback is set on the view.
 */
package com.yahoo.mobile.client.share.imagecache;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

class ImageViewDrawableCallback implements DeprecatedDrawableCallback {

    final ImageCacheLoader loader;
    final ImageView view;
    ImageViewDrawableCallback(ImageCacheLoader loader, ImageView view){
        this.loader = loader;
        this.view = view;
    }

    /**
     * Sets the loaded drawable on the view, if there is one.
     */
    @Override
    public void onDrawableLoaded(Drawable drawable) {
        // A null drawable leaves the view's current image as it is.
        if(drawable != null) {
            this.view.setImageDrawable(drawable);
        }
    }
}
