/*
 * Builds ChromeOptions from the current builder state, mapping the inherited base values and this
 * class's three extra flags, each true by default, onto the constructor's argument order.
 */
package com.yahoo.mobile.client.android.yvideosdk.ui.options;

public class ChromeOptionsBuilder extends BaseOptionsBuilder<ChromeOptionsBuilder, ChromeOptions> {

    protected boolean showChapters = true;
    protected boolean showMarkers = true;
    protected boolean showLiveIndicator = true;

    public ChromeOptions build() {
        return new ChromeOptions(
                showSeekBar,
                showTime,
                showVolume,
                showFullscreenButton,
                background,
                showChapters,
                showMarkers,
                showLiveIndicator);
    }
}
