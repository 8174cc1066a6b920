package com.yahoo.mobile.client.share.search.voice;

import android.content.Context;
import android.os.Bundle;
import android.speech.RecognitionListener;
import android.speech.SpeechRecognizer;

import com.yahoo.mobile.client.share.search.api.SearchItem;
import com.yahoo.mobile.client.share.search.api.Tab;
import com.yahoo.mobile.client.share.search.api.TabsController;

import java.util.ArrayList;

/**
 * A speech recognizer shown as the search's voice tab. Selecting the tab starts listening and
 * leaving it stops; the recognizer's RecognitionListener events go to the TabsController: ready
 * for speech as the tab added, the end of speech as the tab removed, an error as an update with
 * an item of its error code, and the recognised text as its new name (the query to search).
 */
public abstract class VoiceRecognizer implements Tab, RecognitionListener {
    protected Context context;
    protected TabsController tabsController;
    private float rmsDb;

    public abstract void start();

    public abstract void stop();

    public abstract void cancel();

    public abstract void release();

    public abstract String getName();

    @Override
    public void onSelected() {
        start();
    }

    @Override
    public void onUnselected() {
        stop();
    }

    @Override
    public void onDestroy() {
        cancel();
        release();
    }

    @Override
    public String getTitle() {
        return getName();
    }

    /** The input level while listening. */
    @Override
    public float getOffset() {
        return rmsDb;
    }

    @Override
    public void refresh() {
    }

    @Override
    public void onReadyForSpeech(Bundle params) {
        if (tabsController != null) {
            tabsController.onTabAdded(this);
        }
    }

    @Override
    public void onBeginningOfSpeech() {
    }

    @Override
    public void onRmsChanged(float rmsdB) {
        rmsDb = rmsdB;
    }

    @Override
    public void onBufferReceived(byte[] buffer) {
    }

    @Override
    public void onEndOfSpeech() {
        if (tabsController != null) {
            tabsController.onTabRemoved(this);
        }
    }

    @Override
    public void onError(final int error) {
        if (tabsController != null) {
            tabsController.onTabUpdated(this, new SearchItem() {
                @Override
                public int getType() {
                    return error;
                }

                @Override
                public String getText() {
                    return "Speech recognition error " + error;
                }
            });
        }
    }

    @Override
    public void onResults(Bundle results) {
        ArrayList<String> texts = results == null ? null : results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
        if (tabsController != null && texts != null && !texts.isEmpty()) {
            tabsController.onTabRenamed(this, texts.get(0));
        }
    }

    @Override
    public void onPartialResults(Bundle partialResults) {
    }

    @Override
    public void onEvent(int eventType, Bundle params) {
    }
}
