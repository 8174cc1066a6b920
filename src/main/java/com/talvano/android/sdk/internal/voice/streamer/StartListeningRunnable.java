/*
 * Broadcasts the start-listening message when run; AudioStreamTask runs it on a new thread just
 * before starting the recorder.
 */
package com.talvano.android.sdk.internal.voice.streamer;

import android.util.Log;

import com.talvano.android.sdk.api.MessageType;

final class StartListeningRunnable implements Runnable {
    StartListeningRunnable(AudioStreamTask task) {
    }

    @Override
    public final void run() {
        Log.d(AudioStreamTask.LOG_TAG, "sendVoiceMessage MsgStartListening");
        VbtUtils.sendMessage(MessageType.MsgStartListening.name());
    }
}
