/*
 * Static view helpers: shared zero-length arrays, a null-or-empty collection test, display metrics
 * cached on first lookup, density-based dp and px conversion, and a best-effort view height.
 */
package com.yahoo.mobile.client.share.search.ui.view;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import java.util.Collection;
import java.util.HashMap;

public class ViewUtils
{
    public static final Object[] EMPTY_OBJECTS = new Object[0];
    public static final String[] EMPTY_STRINGS = new String[0];
    public static final int[] EMPTY_INTS = new int[0];
    public static final float[] EMPTY_FLOATS = new float[0];
    public static final double[] EMPTY_DOUBLES = new double[0];
    public static final long[] EMPTY_LONGS = new long[0];
    public static final byte[] EMPTY_BYTES = new byte[0];

    private static int counterA = 0;
    private static int counterB = 0;
    
    public static boolean isEmpty(Collection<?> c) {
        return c == null || c.size() == 0;
    }

    /**
     * Filled once by getDisplayMetrics and then kept, so later calls return the same object
     * whatever context they pass.
     */
    private static DisplayMetrics displayMetrics = null;
    
    /**
     * Reads through the cached metrics, so the width is the one captured at the first lookup.
     */
    public static int getScreenWidth(Context context){
        displayMetrics = getDisplayMetrics(context);
        return displayMetrics.widthPixels;
    }
    
    public synchronized static DisplayMetrics getDisplayMetrics(Context context){
        if (displayMetrics == null) {
            displayMetrics = new DisplayMetrics();
            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        }
        return displayMetrics;
    }
    
    public static float dpToPx(float dp, Context context) {
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        // Scale is densityDpi over the 160 dpi baseline; at 480 dpi, 10 dp becomes 30 px.
        float px = dp * (metrics.densityDpi / 160f);
        return px;
    }
    
    public static float pxToDp(float px, Context context) {
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        // Inverse of dpToPx; at 240 dpi the scale is 1.5, so 30 px becomes 20 dp.
        float dp = px / (metrics.densityDpi / 160f);
        return dp;
    }
    
    
    public static int getViewHeight(View view) {
        int height = view.getHeight();
        // A height of zero falls back first to a fixed layout-params height, then to a measure
        // pass.
        if (height == 0) {
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            
            // Negative heights are the MATCH_PARENT and WRAP_CONTENT constants, not pixel sizes,
            // so only a non-negative value is used directly.
            if (lp != null 
                    && lp.height >= 0) {
                height = lp.height;
            } else {
                int screenWidth = view.getResources().getDisplayMetrics().widthPixels;
                int screenHeight = view.getResources().getDisplayMetrics().heightPixels;
                // Measures at exactly the screen width and at most the screen height, so the
                // result never exceeds the screen.
                view.measure(
                        View.MeasureSpec.makeMeasureSpec(screenWidth, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(screenHeight, View.MeasureSpec.AT_MOST)
                        );
                height = view.getMeasuredHeight();
            }
        }

        return height;
    }
    
    private static HashMap<String, String> stringCache = new HashMap<String, String>();
}
