package com.yahoo.mobile.client.share.customviews;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * Helper class for drawing shadows that show up on one of the edges of the
 * canvas.
 * 
 */
public class EdgeShadowDrawer {

    /** The drawables associated with each of the 4 edges. */
    private Drawable leftDrawable, topDrawable, rightDrawable, bottomDrawable;
    /** The bitmaps (if any) associated with each of the 4 edges. */
    private Bitmap leftBitmap, topBitmap, rightBitmap, bottomBitmap;
    /** Whether each of the edges should be enabled for drawing/shadowing. */
    private boolean leftEnabled, topEnabled, rightEnabled, bottomEnabled;

    /**
     * Draws the shadow effect for any of the enabled edges. A Drawable is used
     * if a Bitmap is not provided; a Bitmap is used if provided. A Bitmap is
     * scaled to fill its edge rectangle.
     * 
     * @param canvas
     *            The canvas on which to show the shadow
     */
    public void draw(Canvas canvas) {
        // Edges are drawn right, left, top, bottom. Later edges paint over earlier ones where they
        // meet, so top and bottom shadows lie above the side shadows in the corners.
        if (rightEnabled) {
            // An enabled edge needs either a bitmap or a drawable. The drawable is used only when
            // the bitmap is null.
            if (rightBitmap == null) {
                rightDrawable.setBounds(getEdgeRect(2, canvas, rightDrawable.getIntrinsicHeight(), rightDrawable.getIntrinsicWidth()));
                rightDrawable.draw(canvas);
            } else {
                // A null source rect draws the whole bitmap, scaled into the edge rectangle.
                canvas.drawBitmap(rightBitmap, null, getEdgeRect(2, canvas, rightBitmap.getHeight(), rightBitmap.getWidth()), null);
            }
        }
        if (leftEnabled) {
            if (leftBitmap == null) {
                leftDrawable.setBounds(getEdgeRect(0, canvas, leftDrawable.getIntrinsicHeight(), leftDrawable.getIntrinsicWidth()));
                leftDrawable.draw(canvas);
            } else {
                canvas.drawBitmap(leftBitmap, null, getEdgeRect(0, canvas, leftBitmap.getHeight(), leftBitmap.getWidth()), null);
            }
        }
        if (topEnabled) {
            if (topBitmap == null) {
                topDrawable.setBounds(getEdgeRect(1, canvas, topDrawable.getIntrinsicHeight(), topDrawable.getIntrinsicWidth()));
                topDrawable.draw(canvas);
            } else {
                canvas.drawBitmap(topBitmap, null, getEdgeRect(1, canvas, topBitmap.getHeight(), topBitmap.getWidth()), null);
            }
        }
        if (bottomEnabled) {
            if (bottomBitmap == null) {
                bottomDrawable.setBounds(getEdgeRect(3, canvas, bottomDrawable.getIntrinsicHeight(), bottomDrawable.getIntrinsicWidth()));
                bottomDrawable.draw(canvas);
            } else {
                canvas.drawBitmap(bottomBitmap, null, getEdgeRect(3, canvas, bottomBitmap.getHeight(), bottomBitmap.getWidth()), null);
            }
        }
    }

    /**
     * Gets the rectangle where the specified edge would fill the canvas from
     * the intrinsic height/width
     * 
     * @param edge
     *            The edge to draw the shadow over, represented by 0 = left, 1 =
     *            top, 2 = right, 3 = bottom
     * @param canvas
     *            The canvas over which to draw the shadow
     * @param intrinsicHeight
     *            The height of the shadow, used for the top and bottom edges
     * @param intrinsicWidth
     *            The width of the shadow, used for the left and right edges
     * 
     * @return The Rect which represents the boundaries of the shadow
     */
    private Rect getEdgeRect(int edge, Canvas canvas, int intrinsicHeight, int intrinsicWidth) {
        // Only edges 0 to 3 are used; any other value returns null.
        Rect rect = null;
        switch (edge) {
        case 0:
            // Only the width matters for the side edges. For example, a 480x800 canvas with width
            // 12 gives (0, 0, 12, 800).
            rect = new Rect(0, 0, intrinsicWidth, canvas.getHeight());
            break;
        case 1:
            rect = new Rect(0, 0, canvas.getWidth(), intrinsicHeight);
            break;
        case 2:
            // With the same numbers this gives (468, 0, 480, 800).
            rect = new Rect(canvas.getWidth() - intrinsicWidth, 0, canvas.getWidth(), canvas.getHeight());
            break;
        case 3:
            // Only the height matters here. For example, height 10 on a 480x800 canvas gives (0,
            // 790, 480, 800).
            rect = new Rect(0, canvas.getHeight() - intrinsicHeight, canvas.getWidth(), canvas.getHeight());
            break;
        }
        return rect;
    }
}
