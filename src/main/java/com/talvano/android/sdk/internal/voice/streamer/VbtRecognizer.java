package com.talvano.android.sdk.internal.voice.streamer;

import android.content.Context;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.AsyncTask;
import android.util.Log;

import com.talvano.android.sdk.api.RequestOptions;
import com.talvano.android.sdk.internal.request.StreamRequest;

/**
 * Process-wide holder of the single recognizer and its current task.
 */
public final class VbtRecognizer {

    /**
     * Repeated calls keep the existing instance. The context is not used and the result is always
     * true.
     */
    public static boolean initialize(final Context context) {
        if (instance == null) {
            instance = new VbtRecognizer();
        }
        return true;
    }

    /**
     * Stops any task before dropping the instance, so getInstance throws until initialize runs
     * again.
     */
    public static void release() {
        if (null != instance) {
            instance.stopListening();
            if (instance.toneGenerator != null) {
                instance.toneGenerator.release();
                instance.toneGenerator = null;
            }
        }
        instance = null;
    }

    public static VbtRecognizer getInstance() {
        if (null == instance) {
            throw new IllegalStateException("VbtRecognizer not Initialized");
        }
        return instance;
    }

    // starts listening and streams the audio in a background task
    public final void startListening(StreamRequest source, RequestOptions req)
    {
        // The most recent request; each task keeps and reads its own.
        audioSource = source;
        request = req;
        // if already running, stop listeing
        stopListening();

        // make beep
        if (toneGenerator == null) {
            toneGenerator = new ToneGenerator(AudioManager.STREAM_MUSIC, ToneGenerator.MAX_VOLUME);
        }
        toneGenerator.startTone( 24 );
        Log.d(LOG_TAG, "Streamed Audio");
        task = new RecognizerStreamTask(this, audioSource,request);
        ((AsyncTask) task).execute(new String[] {
                ""
        });

    }

    // stops listening; the running task then delivers its result
    public final void stopListening()
    {
        Log.d(LOG_TAG, "stopListening");
        // if listening...
        if (task != null) {
            // stop lets the old task finish and deliver its result; only the reference is dropped
            // here.
            task.stop();
        }

        task = null;
    }

    // cancels the running task to stop listening and ignore any speech
    public final void cancelListening()
    {
        Log.d(LOG_TAG, "cancelListening");
        // if listening...
        if (task != null) {
            task.cancel();
        }

        task = null;
    }

    private VbtRecognizer()
    {
    }

    //~--- fields ---------------------------------------------------------------------------------

    private static VbtRecognizer               instance               = null;
    StreamRequest audioSource;
    private RequestOptions request;
    final static String                        LOG_TAG                = "VB::SDK::VbtRecognizer";
                                StreamController                  task;
    private ToneGenerator toneGenerator;


}
