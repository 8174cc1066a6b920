package com.yahoo.mobile.client.android.yvideosdk;

import com.adobe.primetime.reference.utils.Clock;

/**
 * A Clock listener for handling playback progress callbacks
 */
class ClockTickListener implements Clock.ClockEventListener {
    final PlaybackController owner;

    // used for determining the last time our current position has changed
    long lastPosition;
    long lastChangeTime;

    ClockTickListener(PlaybackController controller) {
        owner = controller;
        // -1 means no position seen yet, so the first tick always counts as a change.
        lastPosition = -1L;
        lastChangeTime = -1L;
    }

    @Override
    public void onTick(String name) {
        // Posted to the handler so progress handling runs on the handler's thread, not the
        // clock's.
        owner.handler.post(new PlaybackProgressRunnable(this));
    }
}
