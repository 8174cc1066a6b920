/*
 * Wraps the platform SpeechRecognizer in a process-wide singleton. init creates the instance and
 * its recognizer once; getInstance throws until init has been called, and release destroys the
 * recognizer and clears the instance. startListening records the start time and resets
 * speechStarted, which RecognitionCallback uses for its no-speech timeout, and then starts a
 * free-form recognition request. stopListening and cancelListening set stopRequested, so the
 * callback delivers an empty utterance in place of the results. The recognizer and context are
 * static so that the callback can reach them.
 */
package com.talvano.android.sdk.internal.voice;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.SystemClock;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;

/**
 * 
 * Implements recognition using Android Speech Recognition.
 * 
 */ 
public final class RecognitionManager {

    /**
     * Set by the constructor; setMicMuted needs it, so init must run before any listening call.
     */
    private static Context appContext = null;

	/**
	 * Static so RecognitionCallback can stop it directly when the no-speech timeout fires.
	 */
	static SpeechRecognizer recognizer = null;

	private static boolean isStarted = false;
	private static RecognitionManager instance = null;

	boolean listening = false;
	boolean stopRequested = false;

    /**
     * Accounting.  Used for purposes of speech timeout policy.  Set when start listening called.
     */
    long listenStartMillis = 0;
    boolean speechStarted = false;

 	public static boolean init(Context context){
		// Later calls keep the first instance and its context; the result is always true.
		if (instance == null){
			instance = new RecognitionManager(context);
			instance.createRecognizer();
		}
		return true;
	}

	public static void release(){
		if (instance != null){
			instance.destroyRecognizer();
		}
		// After this, getInstance throws until init is called again.
		instance = null;
	}

	public static RecognitionManager getInstance(){
		if (instance == null){
			throw new IllegalStateException("RecognitionManager not Initialized");
		}
		return instance;
	}

    private RecognitionManager(Context context) {
        appContext = context;
    }

    private void destroyRecognizer() {
        // Stopping first sets stopRequested, so results from the session that is ending are
        // delivered as empty.
        if (listening) {
            stopListening();
        }
        if (recognizer != null) {
            recognizer.cancel();
            recognizer.destroy();
            recognizer = null;
        }
    }

    public final void startListening() {

        // Recreated if missing, so a call always has a recognizer to start.
        if (recognizer == null) {
            createRecognizer();
        }

        // Timeout accounting restarts with every call, before any session still running is
        // stopped.
        speechStarted = false;
        listenStartMillis = SystemClock.elapsedRealtime();

        if (listening){
        	stopListening();
        }

        stopRequested = false;
        listening = true;
        Intent recognizerIntent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        recognizerIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        recognizerIntent.putExtra("calling_package",
        		"com.talvano.lampos.android.services.speech");
        // Up to five results are requested, but RecognitionCallback uses only the first.
        recognizerIntent.putExtra(RecognizerIntent.EXTRA_MAX_RESULTS, 5);

        setMicMuted(false);

        recognizer.startListening(recognizerIntent);
    }

    public final void stopListening() {
        setMicMuted(false);
        stopRequested = true;
        // If nothing is listening, the recognizer is left alone, but stopRequested is still set.
        if (recognizer != null && listening) {
            recognizer.stopListening();
        }
        listening = false;
    }

    public final void cancelListening() {
        setMicMuted(false);
        stopRequested = true;
        if (recognizer != null && listening) {
            recognizer.cancel();
        }
        listening = false;
    }

    private void createRecognizer() {
        // Any existing recognizer is torn down, stopping it first if it is listening, before it is
        // replaced.
        if (recognizer != null) {
            destroyRecognizer();
        }
        recognizer = SpeechRecognizer
                .createSpeechRecognizer(appContext);
        recognizer.setRecognitionListener(new RecognitionCallback(this));
    }

    static void setMicMuted(boolean mute) {

        AudioManager mAudioManager = (AudioManager) appContext
                .getSystemService(Context.AUDIO_SERVICE);

        // Mutes or unmutes the system stream; every call site in these files passes false.
        mAudioManager.setStreamMute(AudioManager.STREAM_SYSTEM, mute);
    }

}
