package com.yahoo.mobile.common.views;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView that scales its image to fill the width and crops from the bottom, so the top of
 * the image stays in view. It remembers the URI of the image it was last given.
 */
public class TopCropImageView extends ImageView {

    private String lastImageUri;

    public TopCropImageView(Context context) {
        this(context, null);
    }

    public TopCropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
    }

    public String getLastImageUri() {
        return lastImageUri;
    }

    public void setLastImageUri(String uri) {
        lastImageUri = uri;
    }

    /**
     * Takes uri as this view's image unless it already shows it.
     *
     * @return true when uri is new to this view
     */
    public boolean acceptImageUri(String uri) {
        if (uri != null && uri.equals(lastImageUri)) {
            return false;
        }
        lastImageUri = uri;
        return true;
    }

    @Override
    protected boolean setFrame(int l, int t, int r, int b) {
        boolean changed = super.setFrame(l, t, r, b);
        updateMatrix(r - l, b - t);
        return changed;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        updateMatrix(getWidth(), getHeight());
    }

    private void updateMatrix(int width, int height) {
        Drawable drawable = getDrawable();
        if (drawable == null || width == 0 || height == 0) {
            return;
        }
        int dw = drawable.getIntrinsicWidth();
        int dh = drawable.getIntrinsicHeight();
        if (dw <= 0 || dh <= 0) {
            return;
        }
        float scale = Math.max((float) width / dw, (float) height / dh);
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        matrix.postTranslate((width - dw * scale) / 2f, 0f);
        setImageMatrix(matrix);
    }
}
