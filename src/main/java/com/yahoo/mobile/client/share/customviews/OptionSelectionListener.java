package com.yahoo.mobile.client.share.customviews;

import com.yahoo.mobile.client.share.customviews.style.TextColor;

/**
 * Listener for getting a text color selection
 * 
 */
public interface OptionSelectionListener {
    /**
     * Receives the color mapped from the clicked option's view id.
     */
    public void onOptionSelected(TextColor color);
}
