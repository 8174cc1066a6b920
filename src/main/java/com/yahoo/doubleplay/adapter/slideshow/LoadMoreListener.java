package com.yahoo.doubleplay.adapter.slideshow;

/**
 * Interface whose event handlers are called when more data should be loaded.
 */
public interface LoadMoreListener {

    /**
     * Handles the event that more is being loaded or there is nothing new to load.
     * @param lastContentId id of the last content.
     * @param count the total item count.
     * @param loadedCount the item count of the cursor.
     */
    void onLoadMore(String lastContentId, int count, int loadedCount);

    /**
     * Determines whether or not more data should be loaded.
     * @param position of the last item displayed.
     * @param dataCount the total record count
     * @return true if we need to load more data; otherwise false.
     */
    boolean shouldLoadMore(int position, int dataCount);
}
