/*
 * ListView that paints an optional edge shadow on top of its rows, by drawing the shadow after the
 * list's own child drawing pass.
 */
package com.yahoo.mobile.client.share.customviews;

import android.graphics.Canvas;
import android.widget.ListView;

/**
 * ListView with drawable dropshadows.
 */
public class DropshadowListview extends ListView {

    private EdgeShadowDrawer shadow;

    protected DropshadowListview() {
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
