package com.yahoo.mobile.common.util;

/**
 * An interface for a callback when a save action is triggered.
 */
public interface BookmarkListener {
    /**
     * When the save status of article is toggled.
     * @param id    the unique id associated with the article
     * @param isSavedNow   True if an article was just saved, false if an article was unsaved
     **/
    void onSaveChanged(String id, boolean isSavedNow);
}
