package com.yahoo.mobile.client.share.search.util;

import android.content.res.ColorStateList;
import android.view.View;
import android.widget.TextView;

public final class ViewStyler {
    /**
     * A text view's text takes the pressed colour while pressed and the normal one otherwise; any
     * other view gets the same colours as its background tint.
     */
    public static void applyStateColors(StateColors colors, View view) {
        ColorStateList states = new ColorStateList(
                new int[][] {new int[] {android.R.attr.state_pressed}, new int[0]},
                new int[] {colors.pressed, colors.normal});
        if (view instanceof TextView) {
            ((TextView) view).setTextColor(states);
        } else {
            view.setBackgroundTintList(states);
        }
    }
}
