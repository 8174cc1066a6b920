/*
 * Renders a view from a ViewSnapshotBuilder into an ARGB_8888 bitmap without attaching it to a
 * window. It sets the shared display metrics to a density of 1, measures the view at the builder's
 * width scaled by that change, then lays it out and draws it onto a canvas. The finally block
 * restores density and scaledDensity even if building, measuring or drawing throws.
 */
package com.yahoo.android.cards.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.DisplayMetrics;
import android.view.View;

public class ViewSnapshots {

    public static Bitmap renderViewToBitmap(final Context context, final ViewSnapshotBuilder builder) {
        if (context == null) {
            throw new NullPointerException("context cannot be null");
        }

        if (builder == null) {
            throw new NullPointerException("builder cannot be null");
        }

        // Render at a density of 1 and restore the display metrics afterwards
        final int constantWidth = builder.getWidth();
        // This metrics object belongs to the context's Resources, so the change is seen by
        // everything using them until the finally block runs.
        final DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        final float density = metrics.density;
        final float scaledDensity = metrics.scaledDensity;
        metrics.density = 1.0f;
        metrics.scaledDensity = metrics.density;

        try {
            // getView runs after the density change, so dp sizes it resolves from these resources
            // come out at one pixel per dp.
            final View view = builder.getView();
            // The width is converted to density 1; for example, 720 at density 2.0 measures at
            // exactly 360 px. The height is unspecified, so the view takes its full height.
            view.measure(View.MeasureSpec.makeMeasureSpec((int) (constantWidth / density * metrics.density), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            // createBitmap throws if the measured width or height is zero.
            final Bitmap bitmap = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
            final Canvas canvas = new Canvas(bitmap);
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
            view.draw(canvas);
            return bitmap;
        } finally {
            metrics.density = density;
            metrics.scaledDensity = scaledDensity;
        }
    }
}
