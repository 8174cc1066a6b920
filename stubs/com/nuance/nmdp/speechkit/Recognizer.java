package com.nuance.nmdp.speechkit;

import android.os.Handler;

/**
 * Stand-in for Nuance SpeechKit's recognizer. The recognition runs on Nuance's servers, which are
 * not rebuilt: recording starts and stops as asked, and the recognition then ends with a
 * SpeechError (server connection) instead of results; cancel ends it with CANCELED.
 */
public final class Recognizer {
    /** Told of the recognizer's progress, on the handler given at creation. */
    public interface Listener {
        void onRecordingBegin(Recognizer recognizer);

        void onRecordingDone(Recognizer recognizer);

        void onResults(Recognizer recognizer, Recognition results);

        void onError(Recognizer recognizer, SpeechError error);
    }

    private final Listener listener;
    private final Handler handler;
    private boolean recording;

    Recognizer(Listener listener, Handler handler) {
        this.listener = listener;
        this.handler = handler;
    }

    public void start() {
        recording = true;
        handler.post(() -> listener.onRecordingBegin(this));
    }

    public void stopRecording() {
        if (recording) {
            recording = false;
            handler.post(() -> {
                listener.onRecordingDone(this);
                listener.onError(this, new SpeechError(SpeechError.SERVER_CONNECTION, "No recognition server"));
            });
        }
    }

    public void cancel() {
        recording = false;
        handler.post(() -> listener.onError(this, new SpeechError(SpeechError.CANCELED, "Canceled")));
    }

    /** The input level while recording, 0 otherwise. */
    public float getAudioLevel() {
        return 0f;
    }
}
