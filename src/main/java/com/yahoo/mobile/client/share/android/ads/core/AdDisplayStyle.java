package com.yahoo.mobile.client.share.android.ads.core;

import android.graphics.drawable.Drawable;

/**
 * <p>
 * Provides style information for an ad display, such as padding, margins, colors, etc.
 * Instances are created with a {@link AdDisplayStyleBuilder}
 * </p>
 *
 */
public class AdDisplayStyle {

    /**
     * Set by AdDisplayStyleBuilder.build; on a style made with new AdDisplayStyle() it is null and
     * every getter throws.
     */
    DisplayStyleData styleData;

    /**
     * Bit flags set by the builder to indicate which attributes are set.
     */
    public long getFlags() {
        return styleData.flags;
    }

    /**
     * Method to test if a given flag has been set
     */
    public boolean hasFlag(long flag) {
        // True only when every bit of flag is set: after setPaddingLeft and setPaddingTop,
        // hasFlag(2L | 4L) is true, but with only one of them it is false.
        return (styleData.flags & flag) == flag;
    }

    /** Tint of the expand arrow of an expandable ad, read under flag 0x10000. */
    public int getArrowColor() {
        return styleData.arrowColor;
    }

    public int getTextSize() {
        return styleData.textSize;
    }

    public int getTextColor() {
        return styleData.textColor;
    }

    public int getPaddingLeft() {
        return styleData.paddingLeft;
    }

    public int getPaddingTop() {
        return styleData.paddingTop;
    }

    public int getPaddingRight() {
        return styleData.paddingRight;
    }

    public int getPaddingBottom() {
        return styleData.paddingBottom;
    }

    public int getMarginLeft() {
        return styleData.marginLeft;
    }

    public int getMarginTop() {
        return styleData.marginTop;
    }

    public int getMarginRight() {
        return styleData.marginRight;
    }
    
    public int getMarginBottom() {
        return styleData.marginBottom;
    }

    public Drawable getBackground() {
        return styleData.background;
    }

    public int getBorderWidth() {
        return styleData.borderWidth;
    }

    /**
     * Returns the border drawable set in the associated {@link AdDisplayStyleBuilder}
     */
    public Drawable getBorderDrawable() {
        return styleData.borderDrawable;
    }

    public int getCornerRadius() {
        return styleData.cornerRadius;
    }

    public Drawable getIconDrawable() {
        return styleData.iconDrawable;
    }

    /**
     * Returns the gravity setting of this ad
     */
    public int getGravity() {
        return styleData.gravity;
    }

    /**
     * Return the four values to offset the ad text by
     */
    public int[] getTextOffsets() {
        // Returns the held array itself; when set through the builder it has exactly four entries.
        return styleData.textOffsets;
    }

    /**
     * Returns the four values to offset the ad image by
     */
    public int[] getImageOffsets() {
        return styleData.imageOffsets;
    }

}
