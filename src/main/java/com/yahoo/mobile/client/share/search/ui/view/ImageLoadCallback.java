package com.yahoo.mobile.client.share.search.ui.view;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.net.Uri;

import com.yahoo.mobile.client.share.search.api.ImageCallback;

/**
 * An internal class for transmitting loaded images to the {@link AsyncImageView}.
 * 
 * The loaded image is only applied if the view still shows the Uri this callback was created
 * for. If the view already has a drawable, the new image is cross faded in.
 * 
 */
class ImageLoadCallback implements ImageCallback {
    final AsyncImageView view;
    final Uri requestUri;
    /**
     * The URI this load was started for. It is compared with the view's current URI to drop
     * superseded results.
     */
    private Uri currentUri;
    
    ImageLoadCallback(AsyncImageView view, Uri requestUri) {
        this.view = view;
        this.requestUri = requestUri;
        currentUri = this.requestUri;
    }

    @Override
    public void onImageLoaded(Drawable drawable) {
        // If the current Uri has not yet already changed...
        if (currentUri.equals(view.currentUri)) {
            // Update the drawable
            view.currentDrawable = drawable;
            
            // A null result clears currentDrawable but leaves the display unchanged.
            if (drawable != null) {
                // The listener receives the drawable before it is wrapped.
                if (view.loadListener != null) view.loadListener.onImageLoaded(drawable);
                
                Drawable tiled = view.wrapTiled(drawable);
                drawable = tiled;
                
                Drawable current = view.getDrawable();
                if (current == null) {
                    // Simply set the finished drawable
                    view.setImageDrawable(drawable);
                } else if (current instanceof LayerDrawable &&
                        ((LayerDrawable) current).getNumberOfLayers() == 2) {
                    // Replace the content and animate the change
                    LayerDrawable layered = (LayerDrawable) current;
                    // This two-layer shape is what loadImage builds with a placeholder: image or
                    // fallback at 0, placeholder at 1. Only layer 0 is cross-faded, so the
                    // placeholder stays on top.
                    Drawable original = layered.getDrawable(0);
                    Drawable placeholder = layered.getDrawable(1);
                    Drawable crossed = view.crossFade(original, drawable);
                    layered = new LayerDrawable(new Drawable[] {crossed, placeholder});
                    
                    // Set the now layered Drawable
                    view.setImageDrawable(layered);
                } else {
                    // Simply cross fade
                    view.setImageDrawable(view.crossFade(current, drawable));
                }
            }
        }
    }

    @Override
    public void onImageLoadedWithUri(Drawable drawable, Uri uri) {
        // Not used
    }
}
