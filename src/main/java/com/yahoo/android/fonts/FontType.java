package com.yahoo.android.fonts;

import android.graphics.Typeface;

/**
 * The Roboto faces the app uses, each as the system font family that carries it.
 */
public enum FontType {
    ROBOTO_LIGHT("sans-serif-light", Typeface.NORMAL),
    ROBOTO_REGULAR("sans-serif", Typeface.NORMAL),
    ROBOTO_MEDIUM("sans-serif-medium", Typeface.NORMAL),
    ROBOTO_BOLD("sans-serif", Typeface.BOLD);

    final String family;
    final int style;

    FontType(String family, int style) {
        this.family = family;
        this.style = style;
    }
}
