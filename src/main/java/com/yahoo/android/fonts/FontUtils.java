package com.yahoo.android.fonts;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

import java.util.EnumMap;
import java.util.Map;

/**
 * Gives text views the app's Roboto faces. Each face is made once and kept.
 */
public final class FontUtils {
    private static final Map<FontType, Typeface> typefaces = new EnumMap<FontType, Typeface>(FontType.class);

    private FontUtils() {
    }

    public static synchronized Typeface getTypeface(Context context, FontType type) {
        Typeface typeface = typefaces.get(type);
        if (typeface == null) {
            typeface = Typeface.create(type.family, type.style);
            typefaces.put(type, typeface);
        }
        return typeface;
    }

    public static void applyFont(Context context, TextView view, FontType type) {
        if (view != null) {
            view.setTypeface(getTypeface(context, type));
        }
    }
}
