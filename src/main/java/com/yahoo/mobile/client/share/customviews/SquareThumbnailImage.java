/*
 * Thumbnail image view that measures as a square, using the measured width as its height.
 */
package com.yahoo.mobile.client.share.customviews;

public class SquareThumbnailImage extends ThumbnailImage {
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth());
    }


}
