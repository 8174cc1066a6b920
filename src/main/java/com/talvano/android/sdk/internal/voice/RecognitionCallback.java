/*
 * Receives the platform SpeechRecognizer's events for RecognitionManager and forwards each one as
 * a message posted through VbtUtils, keyed by "msgType". Start and end of listening, RMS level
 * changes, errors and final results each become one message. It updates the manager's listening
 * and speechStarted flags, and ending, errors and results unmute the system stream. A no-speech
 * timeout is enforced from within the RMS updates.
 */
package com.talvano.android.sdk.internal.voice;

import android.os.Bundle;
import android.os.Message;
import android.os.SystemClock;
import android.speech.RecognitionListener;
import android.speech.SpeechRecognizer;
import android.util.Log;

import com.talvano.android.sdk.api.MessageType;
import com.talvano.android.sdk.internal.voice.streamer.VbtUtils;

import java.util.ArrayList;

/**
 * Callback function called for handling SpeechRecognizer events
 *
 */

final class RecognitionCallback implements RecognitionListener {

    private RecognitionManager manager;
    /**
     * Holds the clamped value of the last posted level; starting at -10 means the first reading
     * always differs by more than 1, so it is posted.
     */
    private float lastRms;
    /**
     * minRms and maxRms keep the extremes of the raw readings seen by this callback.
     */
    private float minRms;
    private float  maxRms;

    RecognitionCallback(RecognitionManager listener) {
        super();
        manager = listener;
        lastRms = -10.0f;
        minRms = 10000000f; // Analyze minimum rms value
        maxRms = -1.1111112E9f;
    }

    public final void onReadyForSpeech(Bundle params) {
        VbtUtils.sendMessageWithUtterance(MessageType.MsgStartListening.name(), null);
     }

    public final void onBeginningOfSpeech() {
        manager.speechStarted = true;
    }

    public final void onRmsChanged(float rmsdB) {
        maxRms = Math.max(rmsdB, maxRms);
        minRms = Math.min(rmsdB, minRms);

        // Clamped to 0..10 only for the change test; the raw rmsdB is what gets posted. For
        // example, -2 becomes 0 and 12 becomes 10.
        final float rms = Math.min(Math.max(0,rmsdB),10.0f);
        final boolean speechTimeoutEnabled = true;

        //optimization to not send 100's of messages.
        if (Math.abs((lastRms - rms)) > 1.0f)
        {
            long timeElapsed = SystemClock.elapsedRealtime() -  manager.listenStartMillis;

            // Stop listening when no speech has begun within 3.5 seconds
            if (speechTimeoutEnabled && !manager.speechStarted && timeElapsed > 3500) {
                RecognitionManager.recognizer.stopListening();
                // Marking speech as started keeps the timeout from calling stopListening again.
                manager.speechStarted = true;
            }

            //Send the rms change message
            final Bundle b = new Bundle();
            b.putString("msgType", MessageType.MsgChangeRms.name());
            b.putFloat("rmsdB", rmsdB);
            final Message m = new Message();
            m.setData(b);
            VbtUtils.postMessage(m);
            lastRms = rms;
        }
    }

    public final void onEndOfSpeech() {
        RecognitionManager.setMicMuted(false);
        // The recognizer is no longer capturing audio, but onResults or onError still follows.
        manager.listening = false;
        VbtUtils.sendMessageWithUtterance(MessageType.MsgStopListening.name(), null);
    }

    public final void onError(int error) {
        RecognitionManager.setMicMuted(false);
        manager.listening = false;
        Bundle b = new Bundle();
        b.putString("msgType", MessageType.MsgListeningError.name());
        b.putInt("error", error);
        Message msg = new Message();
        msg.setData(b);
        VbtUtils.postMessage(msg);
        Log.d("VB::SDK::RecognitionManager",  "onError() Error='" + error + "'"); 
    }

    public final void onResults(Bundle results) {
        RecognitionManager.setMicMuted(false);
        manager.listening = false;
        Bundle b = new Bundle();
        b.putString("msgType", MessageType.MsgResults.name());
        String utterance = "";
        // If stopListening is called, then just drop the results;
        if (!manager.stopRequested) {
            ArrayList<String> voiceResults =  results
                    .getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
            if (voiceResults != null && voiceResults.size() > 0) {
                // Only the top-ranked result is used.
                utterance = voiceResults.get(0);
            }
        }
        b.putString("utterance", utterance);

        Message msg = new Message();
        msg.setData(b);
        VbtUtils.postMessage(msg);
    }

    public final void onPartialResults(Bundle partialResults) {
    }

    public final void onBufferReceived(byte[] buffer) {
    }

    public final void onEvent(int eventType, Bundle params) {
    }
}
