/*
 * Maps a font-size index to body, header and title text dimensions and to a detail CSS path. It
 * uses parallel arrays of three entries in small, medium, large order. Every lookup wraps the
 * index with modulo, so 3 selects the first entry again and 4 the second. A negative index gives a
 * negative remainder and throws.
 */
package com.yahoo.doubleplay.view.util;

import android.content.Context;

import com.yahoo.doubleplay.DimenRes;

public class TextSizes {

    private final static String[] cssPaths = new String[] { "css/content-detail.css", "css/content-detail-medium.css",
        "css/content-detail-large.css" };
    private final static int[] bodyTextSizes = new int[] { DimenRes.small_text_body, DimenRes.medium_text_body, DimenRes.large_text_body };
    private final static int[] headerTextSizes = new int[] { DimenRes.small_text_header, DimenRes.medium_text_header,
            DimenRes.large_text_header };
    private final static int[] titleTextSizes = new int[] { DimenRes.small_text_title, DimenRes.medium_text_title,
            DimenRes.large_text_title };
    
    public static float getBodyTextSize(Context context, int index) {
        return resolveTextSize(context, index, bodyTextSizes);
    }

    public static float getTitleTextSize(Context context, int index) {
        return resolveTextSize(context, index, titleTextSizes);
    }

    public static float getHeaderTextSize(Context context, int index) {
        return resolveTextSize(context, index, headerTextSizes);
    }

    public static String getCssPath(int index) {
        return cssPaths[index % cssPaths.length];
    }
    
    /**
     * Returns pixels from getDimension, so callers must set text sizes in px units.
     */
    private static float resolveTextSize(Context context, int index, int[] textSizes) {
        final int sizeIndex = index % textSizes.length;
        final float textSize = context.getResources().getDimension(textSizes[sizeIndex]);
        return textSize;        
    }
    
    public static String getDefaultCssPath() {
        // Same as getCssPath(0), the first entry, which matches the small index.
        return cssPaths[0];
    }
}
