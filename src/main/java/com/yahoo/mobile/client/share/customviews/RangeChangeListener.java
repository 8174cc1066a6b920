/*
 * Listener given a changed range's bounds, its offset and its length.
 */
package com.yahoo.mobile.client.share.customviews;

public interface RangeChangeListener {
    void onRangeChanged(int start, int end, int offset, int rangeLength);
}
