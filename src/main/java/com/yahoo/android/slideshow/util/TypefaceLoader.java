package com.yahoo.android.slideshow.util;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads fonts from the app's assets and sets them on text views, caching each created Typeface in
 * a static map keyed by asset path. A null path or a load failure yields null, and apply then
 * leaves the view's typeface unchanged.
 */
public class TypefaceLoader {

    private static Map<String, Typeface> typefaceCache = new HashMap<String, Typeface>();

    public static void apply(Context context, TextView view,
            FontFace typefaceFace) {
        Typeface typeface = load(context, typefaceFace);
        if (typeface != null)
            view.setTypeface(typeface);
    }

    public static Typeface load(Context context, FontFace fontFace) {
        Typeface typeface = null;
        String path = fontFace.getAssetPath();
        if (path != null) {
            typeface = typefaceCache.get(path);
            if (typeface == null) {
                try {
                    typeface = Typeface.createFromAsset(context.getAssets(),
                            path);
                    // A failed load is not cached, so the next call for the same path tries again.
                    typefaceCache.put(path, typeface);
                } catch (Exception e) {
                }
            }
        }
        return typeface;
    }

}
