/*
 * Deletes one saved stream item on a worker thread. Only if a row was removed does it post a
 * sticky TextFlagEvent with false, so later subscribers also see the unsaved state.
 */
package com.yahoo.doubleplay.io.network;

import com.yahoo.doubleplay.io.events.TextFlagEvent;

import de.greenrobot.event.EventBus;

class DeleteStreamTask implements Runnable {
    final AsyncStreamUpdater updater;
    final String streamId;

    DeleteStreamTask(AsyncStreamUpdater updater, String streamId) {
        this.updater = updater;
        this.streamId = streamId;
    }

    @Override
    public void run() {
        final int deleteCount = updater.provider.removeFromSaved(streamId);
        if (deleteCount > 0) {
            EventBus.getDefault().postSticky(new TextFlagEvent(streamId, false));
        }
    }
}
