package com.yahoo.mobile.common.views;

import android.content.Context;
import android.util.AttributeSet;

/** An image view that keeps the top of its image in view (see {@link TopCropImageView}). */
public class CustomTopCenterImageView extends TopCropImageView {
    private int imageWidth;
    private int imageHeight;

    public CustomTopCenterImageView(Context context) {
        super(context);
    }

    public CustomTopCenterImageView(Context context, AttributeSet attrs) {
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
        super.onMeasure(widthMeasureSpec, heightSpecFor(widthMeasureSpec, heightMeasureSpec, imageWidth, imageHeight));
    }

    /**
     * An exact height at the image's aspect ratio for the given width, once both image sides are known.
     */
    static int heightSpecFor(int widthMeasureSpec, int heightMeasureSpec, int imageWidth, int imageHeight) {
        if (imageWidth <= 0 || imageHeight <= 0) {
            return heightMeasureSpec;
        }
        int width = MeasureSpec.getSize(widthMeasureSpec);
        return MeasureSpec.makeMeasureSpec((int) ((long) width * imageHeight / imageWidth), MeasureSpec.EXACTLY);
    }
}
