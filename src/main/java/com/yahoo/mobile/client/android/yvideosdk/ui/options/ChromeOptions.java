/*
 * Extends the base chrome settings with three more flags, for chapters, markers and a live
 * indicator. The constructor passes the shared values to the base class and keeps the extra flags
 * immutable. newBuilder hands out a ChromeOptionsBuilder, whose build call feeds this constructor.
 */
package com.yahoo.mobile.client.android.yvideosdk.ui.options;

import android.graphics.drawable.Drawable;

public class ChromeOptions extends BaseChromeOptions {

    private final boolean showChapters;
    private final boolean showMarkers;
    private final boolean showLiveIndicator;

    public ChromeOptions(
            boolean showSeekBar,
            boolean showTime,
            boolean showVolume,
            boolean showFullscreenButton,
            Drawable background,
            boolean showChapters,
            boolean showMarkers,
            boolean showLiveIndicator) {
        super(showSeekBar, showTime, showVolume, showFullscreenButton, background);
        this.showChapters = showChapters;
        this.showMarkers = showMarkers;
        this.showLiveIndicator = showLiveIndicator;
    }

    public boolean getShowChapters() {
        return showChapters;
    }

    public boolean getShowMarkers() {
        return showMarkers;
    }

    public boolean getShowLiveIndicator() {
        return showLiveIndicator;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ChromeOptions)) {
            return false;
        }
        // The base fields are checked first, so a mismatch in any shared value ends the comparison
        // before the extra flags are read.
        if (!super.equals(obj)) {
            return false;
        }

        ChromeOptions that = (ChromeOptions) obj;

        if (showLiveIndicator != that.showLiveIndicator) return false;
        if (showChapters != that.showChapters) return false;
        return showMarkers == that.showMarkers;

    }

    @Override
    public int hashCode() {
        // Starts from the base hash and folds in the three extra flags with the same 31
        // multiplier, so equal instances keep equal hashes.
        int result = super.hashCode();
        result = 31 * result + (showChapters ? 1 : 0);
        result = 31 * result + (showMarkers ? 1 : 0);
        result = 31 * result + (showLiveIndicator ? 1 : 0);
        return result;
    }

    public static ChromeOptionsBuilder newBuilder() {
        return new ChromeOptionsBuilder();
    }

}
