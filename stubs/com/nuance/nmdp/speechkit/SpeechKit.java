package com.nuance.nmdp.speechkit;

import android.content.Context;
import android.os.Handler;

/**
 * Stand-in for Nuance SpeechKit (not served by a registry): the session with Nuance's speech
 * servers, which are not rebuilt. It hands out prompts and recognizers (see Recognizer).
 */
public final class SpeechKit {
    private Prompt startPrompt;
    private Prompt endPrompt;

    private SpeechKit() {
    }

    /** The app's id and key, the server, and the caller's session id. */
    public static SpeechKit initialize(Context context, String appId, String host, int port, boolean ssl,
            String sessionId, byte[] appKey) {
        return new SpeechKit();
    }

    public void connect() {
    }

    public Prompt defineAudioPrompt(int resourceId) {
        return new Prompt(resourceId);
    }

    public void setDefaultRecognizerPrompts(Prompt recordingStart, Prompt recordingStop, Prompt result, Prompt error) {
        startPrompt = recordingStart;
        endPrompt = error;
    }

    public Recognizer createRecognizer(String type, int endOfSpeechDetection, String language,
            Recognizer.Listener listener, Handler handler) {
        return new Recognizer(listener, handler);
    }
}
