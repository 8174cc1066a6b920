/*
 * Holds an immutable set of player chrome settings: four visibility flags for the seek bar, time,
 * volume and fullscreen button, plus a background drawable. Values are fixed at construction and
 * read through getters. The options builders in this package create instances through the subclass
 * constructors, and equality and hashing cover all five values.
 */
package com.yahoo.mobile.client.android.yvideosdk.ui.options;

import android.graphics.drawable.Drawable;

public class BaseChromeOptions {

    private final boolean showSeekBar;
    private final boolean showTime;
    private final boolean showVolume;
    private final boolean showFullscreenButton;
    private final Drawable background;

    public BaseChromeOptions(boolean showSeekBar, boolean showTime, boolean showVolume, boolean showFullscreenButton, Drawable background) {
        this.showSeekBar = showSeekBar;
        this.showTime = showTime;
        this.showVolume = showVolume;
        this.showFullscreenButton = showFullscreenButton;
        this.background = background;
    }

    public boolean getShowSeekBar() {
        return showSeekBar;
    }

    public boolean getShowTime() {
        return showTime;
    }

    public boolean getShowVolume() {
        return showVolume;
    }

    public boolean getShowFullscreenButton() {
        return showFullscreenButton;
    }

    public Drawable getBackground() {
        return background;
    }

    @Override
    public boolean equals(Object obj) {

        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BaseChromeOptions)) {
            return false;
        }

        BaseChromeOptions that = (BaseChromeOptions) obj;

        if (showSeekBar != that.showSeekBar) return false;
        if (showTime != that.showTime) return false;
        if (showVolume != that.showVolume) return false;
        if (showFullscreenButton != that.showFullscreenButton) return false;
        // The background is compared by reference, so two instances holding distinct Drawable
        // objects that look the same are not equal.
        return background == that.background;

    }

    @Override
    public int hashCode() {
        // Each flag counts as 0 or 1 in the multiply-by-31 scheme; for example, all four flags
        // true and a null background give 1, 32, 993, 30784 and finally 954304.
        int result = (showSeekBar ? 1 : 0);
        result = 31 * result + (showTime ? 1 : 0);
        result = 31 * result + (showVolume ? 1 : 0);
        result = 31 * result + (showFullscreenButton ? 1 : 0);
        result = 31 * result + (background != null ? background.hashCode() : 0);
        return result;
    }

}
