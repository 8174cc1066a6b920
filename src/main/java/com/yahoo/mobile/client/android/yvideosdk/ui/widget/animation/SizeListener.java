package com.yahoo.mobile.client.android.yvideosdk.ui.widget.animation;

/**
 * Told the new size of the playback content while it is laid out or animated.
 */
public interface SizeListener {
    void onSizeChanged(int w, int h);
}
