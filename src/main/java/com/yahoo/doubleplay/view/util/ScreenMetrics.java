package com.yahoo.doubleplay.view.util;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;

/**
 * Screen sizes in pixels. init() records the sizes that the static getters without a context
 * return: the layout (screen less the status bar) and the big top header, a 16:9 band across the
 * screen's width.
 */
public final class ScreenMetrics {

    private static int layoutWidth;
    private static int layoutHeight;
    private static int bigTopHeight;

    private ScreenMetrics() {
    }

    public static void init(Context context) {
        layoutWidth = getScreenWidth(context);
        layoutHeight = getScreenHeight(context) - getStatusBarHeight(context);
        bigTopHeight = layoutWidth * 9 / 16;
    }

    public static int dpToPx(Context context, int dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics()));
    }

    public static int getPixelSize(Context context, int dp) {
        return dpToPx(context, dp);
    }

    public static int getScreenWidth(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels;
    }

    public static int getScreenHeight(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.heightPixels;
    }

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    public static int getLayoutWidth(Context context) {
        return layoutWidth > 0 ? layoutWidth : getScreenWidth(context);
    }

    public static int getLayoutHeight() {
        return layoutHeight;
    }

    public static int getBigTopHeight() {
        return bigTopHeight;
    }

    public static int getHeaderHeight() {
        return bigTopHeight;
    }
}
