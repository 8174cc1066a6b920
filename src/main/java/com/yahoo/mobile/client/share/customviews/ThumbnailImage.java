/*
 * ImageView that hides itself when its drawable is null. When it has an animation pool, it starts
 * a pooled animation each time a drawable is shown. setImageDrawable always animates;
 * showDrawable(d, false) skips the animation.
 */
package com.yahoo.mobile.client.share.customviews;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.yahoo.mobile.client.share.animation.AnimationPool;

/**
 * Supports animations when an image is loaded.
 */
public class ThumbnailImage extends ImageView {

    private AnimationPool animationPool;

    protected ThumbnailImage() {
        super(null);
    }
    
    public void setAnimationPool(AnimationPool animationPool) {
        this.animationPool = animationPool;
    }

    @Override
    protected void onAnimationEnd() {
        // Drops the finished animation so the view no longer holds it.
        clearAnimation();
        super.onAnimationEnd();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {

        showDrawable(drawable, true);
    }

    public void showDrawable(Drawable drawable, boolean animate) {
        // Calls super directly, because this class's setImageDrawable would call back into
        // showDrawable.
        super.setImageDrawable(drawable);

        this.setVisibility(drawable == null ? View.INVISIBLE : View.VISIBLE);

        if (animate && drawable != null && animationPool != null) {
            animationPool.startPooledAnimation(this);
        }
    }
}
