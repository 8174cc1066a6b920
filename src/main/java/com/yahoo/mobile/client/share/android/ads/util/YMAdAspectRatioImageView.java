/*
 * Keeps the image view's height tied to its width by a height-to-width ratio, read from the first
 * styleable attribute or defaulting to 1.0. ImageView measures first, then onMeasure keeps the
 * measured width and replaces the height.
 */
package com.yahoo.mobile.client.share.android.ads.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.yahoo.mobile.client.share.android.ads.resources.StyleableAttrs;

public class YMAdAspectRatioImageView extends ImageView {
    /* aspect ratio = height / width */
    private float aspectRatio;
    private float defaultAspectRatio = 1.0f;


    public YMAdAspectRatioImageView(Context context) {
        super(context);
        aspectRatio = defaultAspectRatio;
    }

    public YMAdAspectRatioImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Field initializers have already run here, so the 1.0 default is in place when attributes
        // are read.
        readAttributes(context, attrs);
    }

    public YMAdAspectRatioImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(context, attrs);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(
                attrs, StyleableAttrs.YMAdAspectRatioImageView);

        // Index 0 of the styleable array holds the ratio; a missing attribute keeps the default.
        aspectRatio = typedArray.getFloat(0, defaultAspectRatio);

        typedArray.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        // Example: a 300 px width with ratio 0.5 gives a 150 px height, and ratio 1.0 gives a
        // square; the height spec is not consulted.
        setMeasuredDimension(width, Math.round(width * aspectRatio));
    }
}
