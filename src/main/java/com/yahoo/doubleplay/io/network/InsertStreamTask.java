package com.yahoo.doubleplay.io.network;

import com.yahoo.doubleplay.io.events.TextFlagEvent;

import de.greenrobot.event.EventBus;

class InsertStreamTask implements Runnable {
    final AsyncStreamUpdater updater;
    final String streamId;

    InsertStreamTask(AsyncStreamUpdater updater, String streamId) {
        this.updater = updater;
        this.streamId = streamId;
    }

    @Override
    public void run() {
        // Zero inserted rows means nothing was saved, and then no event is posted.
        final int streamCount = updater.provider.addToSaved(streamId, false);

        if (streamCount > 0) {
            EventBus.getDefault().postSticky(new TextFlagEvent(streamId, true));
        }
    }
}
