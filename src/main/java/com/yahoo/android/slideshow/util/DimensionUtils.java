package com.yahoo.android.slideshow.util;

import android.content.Context;
import android.util.DisplayMetrics;

public final class DimensionUtils {
    private DimensionUtils() {
    }

    /** Density-independent pixels to pixels, rounded. */
    public static int dpToPx(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static int getScreenWidth(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels;
    }

    public static int getScreenHeight(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.heightPixels;
    }
}
