package com.yahoo.mobile.client.share.android.ads.core;

import android.graphics.drawable.Drawable;

/**
 * <p>
 * Screen style information for an ad display, such as padding, margins, colors, etc.
 * </p>
 *
 */
public class AdDisplayStyleBuilder {

    /**
     * Each setter stores its value and ORs a fixed bit into flags, which AdDisplayStyle.hasFlag
     * later tests.
     */
    private DisplayStyleData styleData;

    public AdDisplayStyleBuilder() {
        styleData = new DisplayStyleData();
    }

    /**
     * Sets the text size
     */
    public AdDisplayStyleBuilder setTextSize(int textSize) {
        styleData.textSize = textSize;
        // Bits add up across calls: setTextSize then setPaddingLeft gives flags 0x2000 | 0x2 =
        // 0x2002.
        styleData.flags |= 0x2000L;
        return this;
    }

    /**
     * Sets the margin on the bottom of an ad.
     * 
     * @return      <code>this</code> instance of the AdDisplayStyleBuilder used to make subsequent calls
     */
    public AdDisplayStyleBuilder setMarginBottom(int marginBottom) {
        styleData.marginBottom = marginBottom;
        styleData.flags |= 0x800L;
        return this;
    }

    /**
     * Sets a drawable to be used as the ad's border.
     */
    public AdDisplayStyleBuilder setBorderDrawable(Drawable d) {
        styleData.borderDrawable = d;
        styleData.flags |= 0x200L;
        return this;
    }

    /**
     * Sets a drawable to be used as the ad's icon, if it is included.
     */
    public AdDisplayStyleBuilder setIconDrawable(Drawable d) {
        styleData.iconDrawable = d;
        styleData.flags |= 0x8000L;
        return this;
    }

    /**
     * Sets the corner radius of the ad.
     */
    public AdDisplayStyleBuilder setCornerRadius(int cr) {
        styleData.cornerRadius = cr;
        styleData.flags |= 0x4000L;
        return this;
    }

    /**
     * Sets the bottom padding of the ad.
     */
    public AdDisplayStyleBuilder setPaddingBottom(int bottom) {
        styleData.paddingBottom = bottom;
        styleData.flags |= 0x10L;
        return this;
    }

    /**
     * Sets the text color.
     */
    public AdDisplayStyleBuilder setTextColor(int textColor) {
        styleData.textColor = textColor;
        styleData.flags |= 1L;
        return this;
    }

    /**
     * Sets a drawable to be used as the ad's background.
     */
    public AdDisplayStyleBuilder setBackground(Drawable d) {
        styleData.background = d;
        styleData.flags |= 0x100L;
        return this;
    }

    /**
     * Sets the left padding of the ad.
     */
    public AdDisplayStyleBuilder setPaddingLeft(int left) {
        styleData.paddingLeft = left;
        styleData.flags |= 2L;
        return this;
    }

    /**
     * Sets the top padding of the ad.
     */
    public AdDisplayStyleBuilder setPaddingTop(int top) {
        styleData.paddingTop = top;
        styleData.flags |= 4L;
        return this;
    }

    /**
     * Sets the right padding of the ad.
     */
    public AdDisplayStyleBuilder setPaddingRight(int right) {
        styleData.paddingRight = right;
        styleData.flags |= 8L;
        return this;
    }

    /**
     * Sets the left margin of the ad.
     */
    public AdDisplayStyleBuilder setMarginLeft(int left) {
        styleData.marginLeft = left;
        styleData.flags |= 0x20L;
        return this;
    }

    /**
     * Sets the top margin of the ad.
     */
    public AdDisplayStyleBuilder setMarginTop(int top) {
        styleData.marginTop = top;
        styleData.flags |= 0x40L;
        return this;
    }

    /**
     * Sets the unit view's padding (left, top, right, bottom, in dp); ignored unless exactly four
     * are given
     */
    public AdDisplayStyleBuilder setBorderWidths(int[] offsets) {
        // A null array throws NullPointerException; any length other than four leaves the value
        // and the flag unchanged.
        if (offsets.length == 4) {
            // The caller's array is kept by reference and is not copied here.
            styleData.textOffsets = offsets;
            styleData.flags |= 0x20000L;
        }
        return this;
    }

    /**
     * Sets the values by which to offset the image; ignored unless exactly four are given
     */
    public AdDisplayStyleBuilder setImageOffsets(int[] offsets) {
        // Same rule as setBorderWidths, using bit 0x40000.
        if (offsets.length == 4) {
            styleData.imageOffsets = offsets;
            styleData.flags |= 0x40000L;
        }
        return this;
    }

    /**
     * Builds the style specification propagated by all currently called builder methods
     */
    public AdDisplayStyle build() {
        AdDisplayStyle style = new AdDisplayStyle();
        try {
            // If the copy throws, the returned style has null styleData and its getters throw.
            style.styleData = styleData.copy();
        } catch (CloneNotSupportedException e) {
        }

        return style;
    }

}
