package com.yahoo.mobile.client.share.search.ui.view;

import android.widget.ImageView;

/**
 *  Listener for ImageView to react to changes in image.
 *
 */
public interface ImageViewListener {

    /**
     * Called after the image view's drawable changes, including a change to null.
     */
    void onImageChanged(ImageView imageView);

}
