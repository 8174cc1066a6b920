/*
 * LinearLayout that draws an edge shadow over its children: after the normal child drawing pass,
 * the shadow drawer, when present, paints onto the same canvas.
 */
package com.yahoo.mobile.client.share.customviews;

import android.graphics.Canvas;
import android.widget.LinearLayout;

/**
 * LinearLayout with top and/or bottom dropshadows.
 */
public class DropshadowLinearLayout extends LinearLayout {
    private EdgeShadowDrawer shadow;

    protected DropshadowLinearLayout() {
        super(null);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);

        if (shadow != null) {
            shadow.draw(canvas);
        }
    }

}
