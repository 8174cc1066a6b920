/*
 * Drives a SpeechKit dictation session from tab selection and reports its callbacks to a
 * TabsController. The constructor loads the native speex library and sets up the shared client.
 * onSelected configures prompts and starts a new recognizer, onUnselected stops recording and
 * onDestroy cancels the session. Recording begin and end are reported as tab added and tab
 * removed.
 */
package com.yahoo.mobile.client.share.yahoosearchlibraryinternalplugin.voicerecognition;

import android.content.Context;
import android.os.Handler;

import com.nuance.nmdp.speechkit.Prompt;
import com.nuance.nmdp.speechkit.Recognition;
import com.nuance.nmdp.speechkit.Recognizer;
import com.nuance.nmdp.speechkit.SpeechError;
import com.nuance.nmdp.speechkit.SpeechKit;
import com.yahoo.mobile.client.android.resources3.RawIds;
import com.yahoo.mobile.client.share.search.api.Tab;
import com.yahoo.mobile.client.share.search.api.TabsController;
import com.yahoo.mobile.client.share.search.util.SearchUtils;
import com.yahoo.mobile.client.share.yahoosearchlibraryinternalplugin.impl.CookieProvider;

/**
 * Runs a dictation session and reports its callbacks as TabsController tab events. Errors arrive
 * as updates and the recognised text as a rename.
 */
public class NuanceRecognizer implements Recognizer.Listener, Tab {
    /**
     * Static: the first instance whose library load succeeds creates the client, and every later
     * instance in the process reuses it.
     */
    private static SpeechKit nuanceClient;
    private Recognizer recognition;
    private String language;
    private TabsController listener;
    private Context context;

    public NuanceRecognizer(Context context, String lang, TabsController listener) {
        // Throws when the native library cannot be loaded, so the caller must handle a
        // RuntimeException.
        if (!initNuance(context)) {
            throw new RuntimeException("Cannot initialize speechKit.");
        }
        this.context = context;
        language = lang;
        this.listener = listener;
    }

    private static boolean initNuance(Context context) {
        boolean result = true;
        try {
            // The library load is tried on every call, before the client check; on failure the
            // method returns false and leaves nuanceClient unchanged.
            Runtime.getRuntime().loadLibrary("nmsp_sk_speex");
        } catch (UnsatisfiedLinkError exception) {
            result = false;
            return result;
        }
        if (nuanceClient == null) {
            nuanceClient = SpeechKit.initialize(context.getApplicationContext(),
                    "YOUR_NUANCE_APP_ID",
                    "bex.nmdp.nuancemobility.net",
                    443,
                    false,
                    CookieProvider.getCookie(context),
                    CookieProvider.encodedData);
            // connect is called only when the client is first created.
            nuanceClient.connect();
        }
        return result;
    }

    @Override
    public void onSelected() {
        Prompt start = null;
        Prompt end = null;
        // In silent mode both prompts stay null, so no start or end sound is played.
        if (!SearchUtils.isSilentMode(context)) {
            start = nuanceClient.defineAudioPrompt(RawIds.yssdk_voice_start_mp3);
            end = nuanceClient.defineAudioPrompt(RawIds.yssdk_voice_end_mp3);
        }
        nuanceClient.setDefaultRecognizerPrompts(start, null, null, end);
        // new Handler() binds to the calling thread's Looper, so recognizer callbacks run on that
        // thread, and onSelected must run on a thread that has one.
        recognition = nuanceClient.createRecognizer("dictation",
                1,
                language,
                this,
                new Handler());
        recognition.start();
    }

    @Override
    public float getOffset() {
        // Returns 0 until the first onSelected creates a recognizer.
        return recognition != null ? recognition.getAudioLevel() : 0;
    }

    @Override
    public void onUnselected() {
        if (recognition != null) {
            recognition.stopRecording();
        }
    }

    @Override
    public void onDestroy() {
        if (recognition != null) {
            recognition.cancel();
        }
    }

    // Nuance handlers
    @Override
    public void onError(Recognizer recognition, SpeechError error) {
        if (listener != null) {
            listener.onTabUpdated(this, new NuanceResult(this, error));
        }
    }

    @Override
    public void onRecordingBegin(Recognizer recognition) {
        if (listener != null) {
            listener.onTabAdded(this);
        }
    }

    @Override
    public void onRecordingDone(Recognizer recognition) {
        if (listener != null) {
            listener.onTabRemoved(this);
        }
    }

    @Override
    public void onResults(Recognizer recognition, Recognition results) {
        if (listener != null) {
            // Only the text of the first result is passed on.
            listener.onTabRenamed(this, results.getResult(0).getText());
        }
    }
    // End Nuance handlers

    // Methods of Tab interface
    @Override
    public String getTitle() {
        return "Nuance";
    }

    @Override
    public void refresh() {
        // Empty
    }
    // End Methods of Tab interface
}
