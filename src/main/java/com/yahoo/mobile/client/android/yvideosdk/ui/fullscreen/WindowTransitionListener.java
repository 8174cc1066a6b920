package com.yahoo.mobile.client.android.yvideosdk.ui.fullscreen;

/**
 * FullscreenController keeps listeners in a set, so a listener added twice is notified only once.
 */
public interface WindowTransitionListener {
    /**
     * Called when a window state transition has started.
     *
     * @param newState the target window state
     */
    public void onTransitionStarted(WindowState newState);

    /**
     * Called when a window state transition has ended.
     *
     * @param newState the resulting window state
     */
    public void onTransitionEnded(WindowState newState);
}
