/*
 * Fluent builder for FullChromeOptions: it inherits the base flags and background and adds five
 * flags that start true, and each setter returns this builder so calls chain. build reads every
 * current value once, so setter calls made afterwards do not change options already built.
 */
package com.yahoo.mobile.client.android.yvideosdk.ui.options;

public class FullChromeOptionsBuilder extends BaseOptionsBuilder<FullChromeOptionsBuilder, FullChromeOptions> {

    protected boolean showChapters = true;
    protected boolean showMarkers = true;
    protected boolean showLiveIndicator = true;
    protected boolean showCastButton = true;
    protected boolean showAdBadge = true;

    public FullChromeOptionsBuilder setShowChapters(boolean showChapters) {
        this.showChapters = showChapters;
        return self();
    }

    public FullChromeOptionsBuilder setShowMarkers(boolean showMarkers) {
        this.showMarkers = showMarkers;
        return self();
    }

    public FullChromeOptionsBuilder setShowLiveIndicator(boolean showLiveIndicator) {
        this.showLiveIndicator = showLiveIndicator;
        return self();
    }

    public FullChromeOptionsBuilder setShowCastButton(boolean showCastButton) {
        this.showCastButton = showCastButton;
        return self();
    }

    public FullChromeOptionsBuilder setShowAdBadge(boolean showAdBadge) {
        this.showAdBadge = showAdBadge;
        return self();
    }

    /**
     * The arguments follow the FullChromeOptions constructor order, with the background last;
     * swapping two boolean positions here would still compile.
     */
    public FullChromeOptions build() {
        return new FullChromeOptions(showSeekBar, showTime, showVolume, showFullscreenButton, showChapters, showMarkers, showLiveIndicator, showCastButton, showAdBadge, background);
    }
}
