package com.yahoo.android.slideshow.util;

/**
 * The fonts the slideshow loads from the app's assets.
 */
public enum FontFace {
    ROBOTO_REGULAR("fonts/Roboto-Regular.ttf");

    private final String assetPath;

    FontFace(String assetPath) {
        this.assetPath = assetPath;
    }

    public String getAssetPath() {
        return assetPath;
    }
}
