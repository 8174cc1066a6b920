package com.yahoo.mobile.client.share.search.ui.view;

import android.graphics.drawable.Drawable;
import android.net.Uri;

/**
 * A runnable for deferring the image loading operation
 */
class ImageLoadRunnable implements Runnable {
    /**
     * Holds the view until the runnable runs or is removed.
     */
    final AsyncImageView owner;
    final Drawable drawable;
    final Uri uri;
    final Drawable placeholder;
    final int[] dimensions;
    
    ImageLoadRunnable(AsyncImageView owner, Drawable drawable, Uri uri, Drawable placeholder,
            int[] dimensions) {
        this.owner = owner;
        this.drawable = drawable;
        this.uri = uri;
        this.placeholder = placeholder;
        this.dimensions = dimensions;
    }
    
    @Override
    public void run() {
        // If this is still the owner's pending runnable, null out the variable
        if (this == owner.pendingRunnable) {
            // The field is cleared only if it still points here. A newer runnable stored in the
            // meantime must stay cancellable.
            owner.pendingRunnable = null;
        }
        
        // Kick off the final async load call
        owner.loadImage(drawable, uri, placeholder, dimensions);
    }
}
