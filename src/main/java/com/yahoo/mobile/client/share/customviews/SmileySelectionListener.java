package com.yahoo.mobile.client.share.customviews;

import com.yahoo.mobile.client.share.emoticons.Emoticon;

/**
 * Listener for selecting a smiley
 * 
 */
public interface SmileySelectionListener {
    /**
     * Receives the emoticon the user picked.
     */
    public void onSmileySelected(Emoticon selected);
}
