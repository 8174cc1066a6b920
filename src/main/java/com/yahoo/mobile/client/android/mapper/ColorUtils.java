/*
 * Keeps a color's low 24 bits and puts alpha's low byte on top.
 */
package com.yahoo.mobile.client.android.mapper;

public class ColorUtils {

    public static int withAlpha(int color, int alpha) {
        return (color & 0x00ffffff) | (alpha << 24);
    }

}
