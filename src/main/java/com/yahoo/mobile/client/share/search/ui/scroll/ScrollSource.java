package com.yahoo.mobile.client.share.search.ui.scroll;

/**
 * Implemented by objects that report a vertical scroll position, such as ListScrollTracker.
 */
public interface ScrollSource {
    /**
     * @return true if the source reports scrolling above and below the current viewport
     */
    public boolean isScrollable();
    
    /**
     * @return The number of pixels that the viewport is scrolled by compared to the top of the 
     * content view.
     */
    public int getScrollY();
}
