/*
 * Pairs each of ten text colors with an ARGB value, a glyph drawable resource and an accessibility
 * string resource. fromValue maps a dialog color id resource to its constant, and the getters
 * expose the stored values, with the accessibility label resolved through a Context.
 */
package com.yahoo.mobile.client.share.customviews.style;

import android.content.Context;

import com.yahoo.mobile.client.android.attrs.DrawableResources;
import com.yahoo.mobile.client.android.attrs.IdResources;
import com.yahoo.mobile.client.android.attrs.StringResources;

public enum TextColor {
    /**
     * Every argb value has 0xFF in its top byte, so each color is fully opaque.
     */
    Black(0xFF000000, DrawableResources.customview_glyph_color_1, StringResources.accessibility_customview_toolbar_1),
    Blue(0xFF003DDD, DrawableResources.customview_glyph_color_2, StringResources.accessibility_customview_toolbar_2),
    Brown(0xFF7C4912, DrawableResources.customview_glyph_color_3, StringResources.accessibility_customview_toolbar_3),
    Green(0xFF008B0D, DrawableResources.customview_glyph_color_4, StringResources.accessibility_customview_toolbar_4),
    Grey(0xFF454545, DrawableResources.customview_glyph_color_5, StringResources.accessibility_customview_toolbar_5),
    LightBlue(0xFF00C0DD, DrawableResources.customview_glyph_color_6, StringResources.accessibility_customview_toolbar_6),
    Orange(0xFFF2740D, DrawableResources.customview_glyph_color_7, StringResources.accessibility_customview_toolbar_7),
    Pink(0xFFEF1DC0, DrawableResources.customview_glyph_color_8, StringResources.accessibility_customview_toolbar_8),
    Purple(0xFF7C00E9, DrawableResources.customview_glyph_color_9, StringResources.accessibility_customview_toolbar_9),
    Red(0xFFC80D0D, DrawableResources.customview_glyph_color_10, StringResources.accessibility_customview_toolbar_10);

    /**
     * These fields are set once in the constructor and only read through the getters.
     */
    private int argb;
    private int glyphRes;
    private int accessibilityRes;
    /**
     * The pattern prints an int as uppercase hex padded to six digits after a hash, so 0x003DDD
     * becomes #003DDD.
     */
    private static String colorFormat = "#%06X";

    TextColor(int argb, int glyphRes, int accessibilityRes) {
        this.argb = argb;
        this.glyphRes = glyphRes;
        this.accessibilityRes = accessibilityRes;
    }


    /**
     * Ids are compared in order from DialogTextColor1 to DialogTextColor10; any value that matches
     * none of them falls back to Black.
     */
    public static TextColor fromValue(int colorStyle) {
        return (colorStyle == IdResources.DialogTextColor1)
                ? Black
                : (colorStyle == IdResources.DialogTextColor2)
                ? Blue
                : (colorStyle == IdResources.DialogTextColor3)
                ? Brown
                : (colorStyle == IdResources.DialogTextColor4)
                ? Green
                : (colorStyle == IdResources.DialogTextColor5)
                ? Grey
                : (colorStyle == IdResources.DialogTextColor6)
                ? LightBlue
                : (colorStyle == IdResources.DialogTextColor7)
                ? Orange
                : (colorStyle == IdResources.DialogTextColor8)
                ? Pink
                : (colorStyle == IdResources.DialogTextColor9)
                ? Purple
                : (colorStyle == IdResources.DialogTextColor10)
                ? Red
                : Black;
    }

    public int getArgb() {
        return argb;
    }

    public int getGlyphRes() {
        return glyphRes;
    }

    public String getAccessibilityText(Context context) {
        // A null context yields an empty string instead of a resource lookup.
        return (context != null) ? context.getString(accessibilityRes) : "";
    }
}
