package com.yahoo.mobile.client.share.search.voice;

import android.content.Context;
import android.content.Intent;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;

import com.yahoo.mobile.client.share.search.api.TabsController;

/**
 * The "online" voice tab: the device's own speech recognition service.
 */
public class VoiceTab extends VoiceRecognizer {
    private final String language;
    private SpeechRecognizer recognizer;

    /** Throws when the device has no recognition service. */
    public VoiceTab(Context context, String language, TabsController controller) {
        if (!SpeechRecognizer.isRecognitionAvailable(context)) {
            throw new IllegalStateException("No speech recognition service");
        }
        this.context = context;
        this.language = language;
        this.tabsController = controller;
        recognizer = SpeechRecognizer.createSpeechRecognizer(context);
        recognizer.setRecognitionListener(this);
    }

    @Override
    public void start() {
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        if (language != null) {
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, language);
        }
        recognizer.startListening(intent);
    }

    @Override
    public void stop() {
        recognizer.stopListening();
    }

    @Override
    public void cancel() {
        recognizer.cancel();
    }

    @Override
    public void release() {
        recognizer.destroy();
    }

    @Override
    public String getName() {
        return "Voice";
    }
}
