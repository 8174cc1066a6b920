package com.yahoo.android.cards.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;

/**
 * An ImageView that can fade a new bitmap in.
 */
public class FadingImageView extends ImageView {

    public FadingImageView(Context context) {
        super(context);
    }

    public FadingImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FadingImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setImageBitmap(Bitmap bitmap, boolean fade) {
        super.setImageBitmap(bitmap);
        if (fade && bitmap != null) {
            AlphaAnimation fadeIn = new AlphaAnimation(0f, 1f);
            fadeIn.setDuration(300);
            startAnimation(fadeIn);
        }
    }

    /** The bitmap shown, or null while none is. */
    public BitmapDrawable getBitmapDrawable() {
        return getDrawable() instanceof BitmapDrawable ? (BitmapDrawable) getDrawable() : null;
    }
}
