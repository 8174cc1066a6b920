package com.yahoo.mobile.client.share.search.ui.scroll;

/**
 * Callback methods for view that emit scroll events.
 */
public interface ScrollCallback {
    
    /**
     * Called when a scroll operation is begun
     * @param source The source of the scroll events
     * @param x The x value of the scroll translation
     * @param y The y value of the scroll translation
     */
    public void onScrollStart(ScrollSource source, int x, int y);
    
    /**
     * Called for each scroll change (and on each vertical scroll step)
     * @param source The source of the scroll events
     * @param x The x value of the scroll translation
     * @param y The y value of the scroll translation
     */
    public void onScrollChanged(ScrollSource source, int x, int y);
    
    /**
     * Called when a scroll is complete or when a translation is stopped.
     * @param source The source of the scroll events
     * @param x The x value of the scroll translation
     * @param y The y value of the scroll translation
     * @param velocity The velocity of the scroll
     */
    public void onScrollStop(ScrollSource source, int x, int y, float velocity);
}
