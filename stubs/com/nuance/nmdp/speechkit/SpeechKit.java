package com.nuance.nmdp.speechkit;

import android.content.Context;
import android.os.Handler;

/**
 * Stand-in for Nuance SpeechKit (not served by a registry): the session with Nuance's speech
 * servers, which are not rebuilt. It hands out prompts and recognizers (see Recognizer), which
 * take their recordings to this machine's speech recogniser instead.
 */
public final class SpeechKit {
    private final String appId;
    private final String sessionId;
    private Prompt startPrompt;
    private Prompt endPrompt;

    private SpeechKit(String appId, String sessionId) {
        this.appId = appId;
        this.sessionId = sessionId;
    }

    /** The app's id and key, the server, and the caller's session id. */
    public static SpeechKit initialize(Context context, String appId, String host, int port, boolean ssl,
            String sessionId, byte[] appKey) {
        return new SpeechKit(appId, sessionId);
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
        return new Recognizer(appId, sessionId, endOfSpeechDetection, language, listener, handler);
    }
}
