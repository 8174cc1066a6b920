package com.yahoo.mobile.common.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/** The poll card's layout. */
public class PollCardRelativeLayout extends RelativeLayout {
    private int imageWidth;
    private int imageHeight;

    public PollCardRelativeLayout(Context context) {
        super(context);
    }

    public PollCardRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImageWidth(int imageWidth) {
        this.imageWidth = imageWidth;
        requestLayout();
    }

    public void setImageHeight(int imageHeight) {
        this.imageHeight = imageHeight;
        requestLayout();
    }

    /**
     * Once the image size is known, the height follows the measured width at the image's aspect ratio.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec,
                CustomTopCenterImageView.heightSpecFor(widthMeasureSpec, heightMeasureSpec, imageWidth, imageHeight));
    }
}
