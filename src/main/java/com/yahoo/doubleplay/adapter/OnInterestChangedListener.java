/*
 * Callback given the list kind, the new checkbox state and the row index.
 */
package com.yahoo.doubleplay.adapter;

public interface OnInterestChangedListener {
    void onInterestChanged(boolean like, boolean checked, int position);
}
