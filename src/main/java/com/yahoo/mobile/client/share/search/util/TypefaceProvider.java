package com.yahoo.mobile.client.share.search.util;

import android.content.Context;
import android.graphics.Typeface;

/** The typeface of the search screens' glyph labels (check mark, microphone). */
public final class TypefaceProvider {
    public static Typeface getTypeface(Context context) {
        return Typeface.DEFAULT;
    }
}
