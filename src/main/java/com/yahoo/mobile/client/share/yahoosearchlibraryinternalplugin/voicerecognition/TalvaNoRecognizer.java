/*
 * Adapts the VoiceSdk to the VoiceRecognizer interface. The constructor initializes the SDK,
 * builds the request options, creates a RecognizerHandler with this object as its listener and
 * registers three callbacks. Each callback delivers its output as a message on that handler. start
 * creates and starts a request, stop disposes it and cancel cancels it. release undoes the
 * constructor's registrations and SDK setup.
 */
package com.yahoo.mobile.client.share.yahoosearchlibraryinternalplugin.voicerecognition;

import android.content.Context;
import android.provider.Settings;

import com.talvano.android.sdk.api.AsrCallback;
import com.talvano.android.sdk.api.Credentials;
import com.talvano.android.sdk.api.Request;
import com.talvano.android.sdk.api.RequestOptions;
import com.talvano.android.sdk.api.ResultType;
import com.talvano.android.sdk.api.SessionCallback;
import com.talvano.android.sdk.api.VoiceCallback;
import com.talvano.android.sdk.api.VoiceSdk;
import com.yahoo.mobile.client.share.app.AppBase;
import com.yahoo.mobile.client.share.search.api.TabsController;
import com.yahoo.mobile.client.share.search.voice.VoiceRecognizer;

import java.util.UUID;

public class TalvaNoRecognizer extends VoiceRecognizer {
    private RecognizerState state = RecognizerState.IDLE;
    // This handler gets the messages posted by the TalvaNo callbacks.
    @SuppressWarnings("rawtypes")
    RecognizerHandler handler;
    @SuppressWarnings("rawtypes")
    private final VoiceCallback messageCallback = new TalvaNoMessageForwarder(this);
    private final AsrCallback resultsCallback = new TalvaNoResultsCallback(this);
    private final SessionCallback errorCallback = new TalvaNoErrorCallback(this);
    @SuppressWarnings("rawtypes")
    private RequestOptions config;
    private Request request;
    private String language;

    public TalvaNoRecognizer(Context context, String lang, TabsController listener) {
        this.context = context;
        language = lang;
        tabsController = listener;

        VoiceSdk.initialize(context);
        config = createConfig(context);
        // Built before the callbacks are registered, because the callbacks post to owner.handler.
        // It binds to the constructing thread's Looper.
        handler = new RecognizerHandler(this);
        handler.setListener(this);
        VoiceSdk.registerVoiceCallback(messageCallback);
        VoiceSdk.registerAsrCallback(resultsCallback);
        VoiceSdk.registerSessionCallback(errorCallback);
        createConfig(context);
    }

    @Override
    public void start() {
        // Each start makes a new request; they all reuse the options built once in the
        // constructor, including the same id.
        request = VoiceSdk.createAudioRequest(null, ResultType.INTERMEDIATE);
        request.start(config);
    }

    @Override
    public void stop() {
        // Before the first start, request is null and stop does nothing; cancel behaves the same
        // way.
        if (request != null) {
            request.dispose();
        }
    }

    @Override
    public void cancel() {
        if (request != null) {
            request.cancel();
        }
    }

    @Override
    public void release() {
        VoiceSdk.unregisterVoiceCallback(messageCallback);
        VoiceSdk.unregisterAsrCallback(resultsCallback);
        VoiceSdk.unregisterSessionCallback(errorCallback);
        VoiceSdk.uninitialize();
    }

    @Override
    public String getName() {
        return "Talvano";
    }

    @SuppressWarnings({ "rawtypes", "unchecked" })
    private RequestOptions createConfig(Context context) {
        // A random UUID with its dashes removed, leaving 32 hex characters.
        String id = UUID.randomUUID().toString().replace("-", "");
        // The device's ANDROID_ID secure setting, passed as the credentials' device id.
        String deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        Credentials credentials = new Credentials(id, "YOUR_TALVANO_KEY", deviceId, "YOUR_TALVANO_ACCOUNT");
        RequestOptions options = new RequestOptions(credentials, AppBase.getStringValue("TALVANO_ASR_URL"));
        options.setInputName("N66 Global");
        options.setRecoState("asrOutput");
        return options;
    }
}
