/*
 * Listener told when an interaction tied to a callback starts and stops.
 */
package com.yahoo.mobile.client.share.customviews;

public interface StateChangeListener {
    void notifyStart(BaseCallback callback, boolean tbshown);
    void notifyStop(BaseCallback callback, boolean tbshown);
}
