package com.yahoo.mobile.common.views;

import android.content.Context;
import android.util.AttributeSet;

/** An image view that keeps the top of its image in view (see {@link TopCropImageView}). */
public class CustomTopCenterImageView extends TopCropImageView {

    public CustomTopCenterImageView(Context context) {
        super(context);
    }

    public CustomTopCenterImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
