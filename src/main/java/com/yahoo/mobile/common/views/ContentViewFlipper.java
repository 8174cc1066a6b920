package com.yahoo.mobile.common.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ViewFlipper;

/**
 * The ViewFlipper of the action bar header, which flips between its title views.
 */
public class ContentViewFlipper extends ViewFlipper {

    public ContentViewFlipper(Context context) {
        super(context);
    }

    public ContentViewFlipper(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
