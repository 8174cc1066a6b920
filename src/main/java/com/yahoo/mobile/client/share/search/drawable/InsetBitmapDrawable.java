/*
 * Draws its bitmap inside padding that scales with the drawable's width, then optionally draws an
 * overlay over the same rectangle. Insets are clamped to non-negative values at construction. draw
 * swaps the BitmapDrawable bounds for the inset rectangle only while calling super.draw and then
 * restores the original bounds. Reporting -1 as the intrinsic size means the drawable has no
 * natural size and takes whatever bounds it is given.
 */
package com.yahoo.mobile.client.share.search.drawable;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

/**
 * A BitmapDrawable that draws its bitmap inset within its bounds,
 * with an optional overlay drawable on top of it.
 */
public class InsetBitmapDrawable extends BitmapDrawable {
    /**
     * Filled with Rect.set, which copies the values, so later changes to the caller's Rect have no
     * effect.
     */
    private Rect insets = new Rect();
    private Drawable overlay;
    /**
     * Together with resources, lets draw load the overlay on the first draw where overlay is still
     * null; 0 means there is none to load.
     */
    private int overlayResId;
    private Resources resources;

    public InsetBitmapDrawable(Resources res, Bitmap bitmap, Rect insets) {
        super(res, bitmap);
        if (insets != null) {
            this.insets.set(insets);
        }

        // Negative sides are clamped to 0: insets (left -4, top 2, right -1, bottom 3) become (0,
        // 2, 0, 3).
        if (this.insets.left < 0) {
            this.insets.left = 0;
        }

        if (this.insets.right < 0) {
            this.insets.right = 0;
        }

        if (this.insets.top < 0) {
            this.insets.top = 0;
        }

        if (this.insets.bottom < 0) {
            this.insets.bottom = 0;
        }
    }

    /**
     * -1 tells layouts there is no intrinsic size, so the drawable fills the bounds it is given.
     */
    @Override
    public int getIntrinsicHeight() {
        return -1;
    }

    @Override
    public int getIntrinsicWidth() {
        return -1;
    }

    @Override
    public void draw(Canvas canvas) {
        // copyBounds returns a copy, so bounds stays the original rectangle for the restore at the
        // end.
        Rect bounds = copyBounds();

        Bitmap bitmap = getBitmap();
        // With no bitmap, nothing is drawn, not even the overlay.
        if (bitmap == null) {
            return;
        }

        //
        // Figure out what rectangle to draw our bitmap in.
        //

        float oldWidth  = bounds.right - bounds.left;

        // The padded image is treated as one unit and scaled to the width of the bounds. Example:
        // a 100x50 bitmap, insets of 10 on every side and bounds 240 wide give newWidth 120,
        // newHeight 70, adjustedHeight 70*240/120 = 140 and both factors 2, so the bitmap is drawn
        // 20 px in from left, right and top and ends at top+120.
        int newHeight = bitmap.getHeight() + insets.top + insets.bottom;
        int newWidth = bitmap.getWidth() + insets.left + insets.right;
        // The height of the bounds is ignored; the drawn height follows the padded aspect ratio
        // and may run past bounds.bottom or stop short of it.
        float adjustedHeight = (newHeight * oldWidth) / newWidth;

        float adjustedBottom = bounds.top + adjustedHeight;

        float widthFactor = (float) oldWidth / (float) newWidth;
        // heightFactor equals widthFactor up to float rounding, since adjustedHeight is newHeight
        // scaled by the same ratio.
        float heightFactor = (float) adjustedHeight / (float) newHeight;

        // The int casts truncate toward zero, so each edge can move by less than a pixel.
        int left = (int) (bounds.left + insets.left * widthFactor);
        int right = (int) (bounds.right - insets.right * widthFactor);
        int top = (int) (bounds.top + insets.top * heightFactor);
        int bottom = (int) (adjustedBottom - insets.bottom * heightFactor);

        //
        // Draw the bitmap inside the inset rectangle
        //

        super.setBounds(left, top, right, bottom);
        // BitmapDrawable draws the bitmap scaled to fill the inset rectangle set just before.
        super.draw(canvas);

        //
        // Draw an overlay.
        //

        if ((overlay == null) && (resources != null) && (overlayResId != 0)) {
            // Loaded once and kept in overlay, so later draws reuse it.
            overlay = resources.getDrawable(overlayResId);
        }

        if (overlay != null) {
            // The overlay extends one pixel below the bitmap rectangle and takes this drawable's
            // state, so a stateful overlay shows the same state.
            overlay.setBounds(left, top, right, bottom + 1);
            overlay.setState(getState());
            overlay.draw(canvas);
        }

        //
        // Restore the original bounds
        //

        super.setBounds(bounds);
    }

    @Override
    public void setAlpha(int alpha) {
        // The alpha reaches the overlay only if the overlay is already loaded; an overlay first
        // loaded in a later draw does not receive it.
        super.setAlpha(alpha);

        if (overlay != null) {
            overlay.setAlpha(alpha);
        }
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        super.setColorFilter(cf);

        // As with setAlpha, only an already-loaded overlay receives the filter.
        if (overlay != null) {
            overlay.setColorFilter(cf);
        }
    }
}
