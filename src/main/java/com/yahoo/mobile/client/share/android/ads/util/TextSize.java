package com.yahoo.mobile.client.share.android.ads.util;

/**
 * Text sizes in pixels that the host hands to the ad views when the reader changes the font size:
 * title, body, and the top margin of the title.
 */
public class TextSize {
    public final float titleSize;
    public final float bodySize;
    public final int titleTopMargin;

    public TextSize(float titleSize, float bodySize, int titleTopMargin) {
        this.titleSize = titleSize;
        this.bodySize = bodySize;
        this.titleTopMargin = titleTopMargin;
    }
}
