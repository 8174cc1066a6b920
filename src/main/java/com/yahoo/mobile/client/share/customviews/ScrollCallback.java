/*
 * Adds horizontal scroll progress and scroll end to tap handling.
 */
package com.yahoo.mobile.client.share.customviews;

public interface ScrollCallback extends BaseCallback {
    void onScrolled(int deltaX);
    void onScrollFinished();
}
