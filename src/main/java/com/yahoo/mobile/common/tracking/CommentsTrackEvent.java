package com.yahoo.mobile.common.tracking;

/**
 * The marker that flushQueued hands to the queue: it sends no event of its own, so queueing it
 * only moves the queue on.
 */
final class CommentsTrackEvent implements Trackable {

    @Override
    public void track() {
    }
}
