/*
 * An ImageView that notifies one optional listener after each drawable change, once the superclass
 * has applied the new drawable.
 */
package com.yahoo.mobile.client.share.search.ui.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * An ImageView which allows {@link ImageViewListener} to react to when the image is changed.
 *
 */
public class ListenableImageView extends ImageView {
    
    private ImageViewListener listener;
    
    public ListenableImageView(Context context, ImageViewListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // The listener may be null or replaced at any time; it is called after super stores the
        // drawable, so it sees the new image.
        if (listener != null) {
            listener.onImageChanged(this);
        }
    }
    
    public void setImageViewListener(ImageViewListener listener) {
        this.listener = listener;
    }

}
