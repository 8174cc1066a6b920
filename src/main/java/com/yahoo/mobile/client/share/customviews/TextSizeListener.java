package com.yahoo.mobile.client.share.customviews;

import com.yahoo.mobile.client.share.customviews.style.ItemSize;

/**
 * Listener for changing the text size
 * 
 */
public interface TextSizeListener {
    /**
     * Receives the chosen size, before the popup dismisses itself.
     */
    public void onTextSizeChanged(ItemSize newSize);
}
