package com.yahoo.mobile.client.android.soundpickerlib.b;

import android.graphics.Color;

/**
 * Utility class used to force custom colors on the sound preference widget list.
 */
public class SoundColors {
    /**
     * These defaults apply unless overridden. Values are ARGB color ints.
     */
    public int textColor = Color.BLACK;
    public int buttonColor = Color.BLACK;
    public int highlightColor = Color.WHITE;
}
