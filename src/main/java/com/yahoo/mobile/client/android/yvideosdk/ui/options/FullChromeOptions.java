/*
 * Chrome settings for the full player: the base values plus flags for chapters, markers, live
 * indicator, cast button and ad badge, all fixed once constructed. Instances come from
 * FullChromeOptionsBuilder, reached through newBuilder. Value equality and hashing extend the base
 * versions with the five extra flags.
 */
package com.yahoo.mobile.client.android.yvideosdk.ui.options;

import android.graphics.drawable.Drawable;

public class FullChromeOptions extends BaseChromeOptions {

    private final boolean showChapters;
    private final boolean showMarkers;
    private final boolean showLiveIndicator;
    private final boolean showCastButton;
    private final boolean showAdBadge;

    /**
     * The argument order differs from the base constructor: the background comes last, after all
     * nine flags, and is forwarded to the base in its fifth slot.
     */
    public FullChromeOptions(boolean showSeekBar, boolean showTime, boolean showVolume, boolean showFullscreenButton, boolean showChapters, boolean showMarkers, boolean showLiveIndicator, boolean showCastButton, boolean showAdBadge, Drawable background) {
        super(showSeekBar, showTime, showVolume, showFullscreenButton, background);
        this.showChapters = showChapters;
        this.showMarkers = showMarkers;
        this.showLiveIndicator = showLiveIndicator;
        this.showCastButton = showCastButton;
        this.showAdBadge = showAdBadge;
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

    public boolean getShowCastButton() {
        return showCastButton;
    }

    public boolean getShowAdBadge() {
        return showAdBadge;
    }

    @Override
    public boolean equals(Object obj) {

        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FullChromeOptions)) {
            return false;
        }
        // Hands the four base flags and the background reference check to the base class before
        // the five extra flags are compared.
        if (!super.equals(obj)) {
            return false;
        }

        FullChromeOptions that = (FullChromeOptions) obj;

        if (showChapters != that.showChapters) return false;
        if (showMarkers != that.showMarkers) return false;
        if (showLiveIndicator != that.showLiveIndicator) return false;
        if (showCastButton != that.showCastButton) return false;
        return showAdBadge == that.showAdBadge;

    }

    @Override
    public int hashCode() {
        // Folds the five extra flags into the base hash; because showAdBadge is folded in last,
        // flipping only that flag changes the result by exactly 1.
        int result = super.hashCode();
        result = 31 * result + (showChapters ? 1 : 0);
        result = 31 * result + (showMarkers ? 1 : 0);
        result = 31 * result + (showLiveIndicator ? 1 : 0);
        result = 31 * result + (showCastButton ? 1 : 0);
        result = 31 * result + (showAdBadge ? 1 : 0);
        return result;
    }

    public static FullChromeOptionsBuilder newBuilder() {
        return new FullChromeOptionsBuilder();
    }

}
