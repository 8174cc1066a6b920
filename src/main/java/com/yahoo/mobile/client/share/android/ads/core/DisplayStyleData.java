package com.yahoo.mobile.client.share.android.ads.core;

import android.graphics.drawable.Drawable;

/**
 * The values of an AdDisplayStyle. flags records which of them AdDisplayStyleBuilder set.
 */
class DisplayStyleData implements Cloneable {
    long flags;
    int textSize;
    int textColor;
    int paddingLeft;
    int paddingTop;
    int paddingRight;
    int paddingBottom;
    int marginLeft;
    int marginTop;
    int marginRight;
    int marginBottom;
    Drawable background;
    int borderWidth;
    Drawable borderDrawable;
    int cornerRadius;
    Drawable iconDrawable;
    int gravity;
    int[] textOffsets;
    int[] imageOffsets;
    int arrowColor;

    /** A copy whose offset arrays are its own. */
    DisplayStyleData copy() throws CloneNotSupportedException {
        DisplayStyleData copy = (DisplayStyleData) clone();
        copy.textOffsets = textOffsets == null ? null : textOffsets.clone();
        copy.imageOffsets = imageOffsets == null ? null : imageOffsets.clone();
        return copy;
    }
}
