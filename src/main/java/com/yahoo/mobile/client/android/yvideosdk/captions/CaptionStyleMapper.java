/*
 * Reads the user's system caption preferences and turns them into a TextFormat for the player.
 * buildTextFormat is the only entry point, and it fetches the CaptioningManager style and font
 * scale fresh on each call. Each property goes through a private resolver that starts from a
 * fallback and overrides it only on an exact match, so unrecognised values never throw. Below API
 * 19 no resolver runs and the builder's own defaults are returned.
 */
package com.yahoo.mobile.client.android.yvideosdk.captions;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.view.accessibility.CaptioningManager;

import com.adobe.mediacore.TextFormat;
import com.adobe.mediacore.TextFormatBuilder;
import com.yahoo.mobile.client.share.logging.AppLog;

import java.lang.reflect.Field;

/**
 * Maps Android SDK caption style to a TextFormat
 */
public class CaptionStyleMapper {

    private String TAG = CaptionStyleMapper.class.getSimpleName();
    private Context context;
    /**
     * Typeface names compared against the raw typeface string of the caption style; sans-serif is
     * also the value assumed when that string can't be read.
     */
    private final String SANS_SERIF = "sans-serif";
    private final String SERIF = "serif";
    private final String MONOSPACE = "monospace";

    public CaptionStyleMapper(Context context) {
        this.context = context;
    }

    /**
     * Nothing is cached, so a call made after a settings change picks up the new values. The
     * background colour is used twice: once for its colour and once, through resolveOpacity, to
     * decide whether the background is drawn at all.
     */
    @TargetApi(19)
    public TextFormat buildTextFormat() {

        TextFormatBuilder builder = new TextFormatBuilder();

        if (CaptionsUtils.isSupported()) {

            CaptioningManager captioningManager = (CaptioningManager) context.getSystemService(Context.CAPTIONING_SERVICE);
            CaptioningManager.CaptionStyle style = captioningManager.getUserStyle();

            // Typeface
            builder.setFont(resolveFont(style));

            // Background
            builder.setBackgroundColor(resolveColor(style.backgroundColor));

            // Foreground
            builder.setFontColor(resolveColor(style.foregroundColor));

            // Size
            builder.setSize(resolveSize(captioningManager.getFontScale()));

            // Edge Style
            builder.setFontEdge(resolveEdge(style.edgeType));

            // Edge color
            builder.setEdgeColor(resolveColor(style.edgeColor));

            // Transparency
            builder.setBackgroundOpacity(resolveOpacity(style.backgroundColor));
        }
        return builder.toTextFormat();
    }

    /**
     * Reads the style's mRawTypeface field by reflection and maps it to a font family. getField
     * only sees public fields, so when the field is absent or can't be read the exception is
     * logged and typePath keeps its sans-serif default. A null or unfamiliar name such as "casual"
     * matches none of the three branches and also gives PROPORTIONAL_WITHOUT_SERIFS.
     */
    @TargetApi(19)
    private TextFormat.Font resolveFont(CaptioningManager.CaptionStyle style) {
        TextFormat.Font font = TextFormat.Font.PROPORTIONAL_WITHOUT_SERIFS;
        Field field = null;
        String typePath = SANS_SERIF;
        Class<?> c = style.getClass();

        // Hidden field access
        try {
            field = c.getField("mRawTypeface");
        } catch (NoSuchFieldException nsfe) {
            AppLog.debug(TAG, nsfe.toString());
        }

        try {
            if (field != null) {
                typePath = (String) field.get(style);
            }
        } catch (IllegalAccessException iae) {
            AppLog.debug(TAG, iae.toString());
        }

        if (SANS_SERIF.equals(typePath)) {
            font = TextFormat.Font.PROPORTIONAL_WITHOUT_SERIFS;
        } else if (SERIF.equals(typePath)) {
            font = TextFormat.Font.PROPORTIONAL_WITH_SERIFS;
        } else if (MONOSPACE.equals(typePath)) {
            font = TextFormat.Font.MONOSPACED_WITH_SERIFS;
        }
        return font;
    }

    /**
     * Compares the packed ARGB int exactly against twelve standard Color constants. Any other
     * shade, or a standard colour with partial alpha such as 0x80FFFFFF, falls through to BLACK.
     * All three grays collapse to GRAY, and fully transparent maps to DEFAULT.
     */
    private TextFormat.Color resolveColor(int color) {
        TextFormat.Color c = TextFormat.Color.BLACK;
        switch (color) {
            case Color.BLACK:
                c = TextFormat.Color.BLACK;
                break;
            case Color.BLUE:
                c = TextFormat.Color.BLUE;
                break;
            case Color.CYAN:
                c = TextFormat.Color.CYAN;
                break;
            case Color.DKGRAY:
                c = TextFormat.Color.GRAY;
                break;
            case Color.GRAY:
                c = TextFormat.Color.GRAY;
                break;
            case Color.GREEN:
                c = TextFormat.Color.GREEN;
                break;
            case Color.LTGRAY:
                c = TextFormat.Color.GRAY;
                break;
            case Color.MAGENTA:
                c = TextFormat.Color.MAGENTA;
                break;
            case Color.RED:
                c = TextFormat.Color.RED;
                break;
            case Color.TRANSPARENT:
                c = TextFormat.Color.DEFAULT;
                break;
            case Color.WHITE:
                c = TextFormat.Color.WHITE;
                break;
            case Color.YELLOW:
                c = TextFormat.Color.YELLOW;
                break;
        }
        return c;
    }

    /**
     * The background is all or nothing: only the int 0 (Color.TRANSPARENT) gives opacity 0, and
     * every other value, even a half-transparent 0x80000000, gives 100.
     */
    private int resolveOpacity(int color) {
        int opacity;
        if (color == 0) {
            opacity = 0;
        } else {
            opacity = 100;
        }
        return opacity;
    }

    /**
     * Buckets the system font scale around 1.0: for example 0.75 gives SMALL, exactly 1.0 gives
     * MEDIUM, and 1.5 or 2.0 give LARGE. Because of the exact equality test, a scale such as
     * 1.0001 already counts as LARGE.
     */
    private TextFormat.Size resolveSize(float fontScale) {
        TextFormat.Size size = TextFormat.Size.DEFAULT;

        if (fontScale < 1.0f) {
            size = TextFormat.Size.SMALL;
        } else if (fontScale == 1.0f) {
            size = TextFormat.Size.MEDIUM;
        } else {
            size = TextFormat.Size.LARGE;
        }
        return size;
    }

    /**
     * Both NONE and UNSPECIFIED become NONE, outline becomes UNIFORM and drop shadow becomes
     * DROP_SHADOW_LEFT. Any other code keeps the DEFAULT edge.
     */
    private TextFormat.FontEdge resolveEdge(int edgeType) {
        TextFormat.FontEdge fontEdge = TextFormat.FontEdge.DEFAULT;

        switch(edgeType) {
            case CaptioningManager.CaptionStyle.EDGE_TYPE_DEPRESSED:
                fontEdge = TextFormat.FontEdge.DEPRESSED;
                break;
            case CaptioningManager.CaptionStyle.EDGE_TYPE_DROP_SHADOW:
                fontEdge = TextFormat.FontEdge.DROP_SHADOW_LEFT;
                break;
            case CaptioningManager.CaptionStyle.EDGE_TYPE_NONE:
                fontEdge = TextFormat.FontEdge.NONE;
                break;
            case CaptioningManager.CaptionStyle.EDGE_TYPE_OUTLINE:
                fontEdge = TextFormat.FontEdge.UNIFORM;
                break;
            case CaptioningManager.CaptionStyle.EDGE_TYPE_RAISED:
                fontEdge = TextFormat.FontEdge.RAISED;
                break;
            case CaptioningManager.CaptionStyle.EDGE_TYPE_UNSPECIFIED:
                fontEdge = TextFormat.FontEdge.NONE;
                break;
        }
        return fontEdge;
    }
}
