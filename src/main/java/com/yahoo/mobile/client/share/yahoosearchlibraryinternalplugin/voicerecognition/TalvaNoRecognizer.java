package com.yahoo.mobile.client.share.yahoosearchlibraryinternalplugin.voicerecognition;

import android.content.Context;
import android.provider.Settings;

import com.talvano.android.sdk.api.c_2;
import com.talvano.android.sdk.api.j;
import com.talvano.android.sdk.api.k;
import com.talvano.android.sdk.api.m;
import com.talvano.android.sdk.api.n;
import com.talvano.android.sdk.api.p;
import com.talvano.android.sdk.api.q;
import com.talvano.android.sdk.api.r;
import com.yahoo.mobile.client.share.search.api.TabsController;
import com.yahoo.mobile.client.share.search.voice.VoiceRecognizer;

import java.util.UUID;

/**
 * Messages from the three callbacks reach this object through handler, which has this object as
 * its listener.
 */
public class TalvaNoRecognizer extends VoiceRecognizer {
    private RecognizerState state = RecognizerState.IDLE;
    // This handler gets the messages posted by the TalvaNo callbacks.
    @SuppressWarnings("rawtypes")
    RecognizerHandler handler;
    @SuppressWarnings("rawtypes")
    private final k messageCallback = new TalvaNoMessageForwarder(this);
    private final c_2 resultsCallback = new TalvaNoResultsCallback(this);
    private final j errorCallback = new TalvaNoErrorCallback(this);
    @SuppressWarnings("rawtypes")
    private r config;
    private q request;
    private String language;

    public TalvaNoRecognizer(Context context, String lang, TabsController listener) {
        this.context = context;
        language = lang;
        tabsController = listener;

        m.a(context);
        config = createConfig(context);
        // The handler is assigned before the callbacks are registered below, because each callback
        // sends through owner.handler.
        handler = new RecognizerHandler(this);
        handler.setListener(this);
        m.a(messageCallback);
        m.a(resultsCallback);
        m.a(errorCallback);
        createConfig(context);
    }

    @Override
    public void start() {
        // Every start creates a new request. stop and cancel act only on the latest one and do
        // nothing before the first start.
        request = m.a(null, n.INTERMEDIATE);
        request.d(config);
    }

    @Override
    public void stop() {
        if (request != null) {
            request.b();
        }
    }

    @Override
    public void cancel() {
        if (request != null) {
            request.g();
        }
    }

    @Override
    public void release() {
        m.b(messageCallback);
        m.b(resultsCallback);
        m.b(errorCallback);
        m.a();
    }

    @Override
    public String getName() {
        return "Talvano";
    }

    @SuppressWarnings({ "rawtypes", "unchecked" })
    private r createConfig(Context context) {
        // A random UUID with its four dashes removed, leaving 32 hex characters.
        String id = UUID.randomUUID().toString().replace("-", "");
        String deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        p credentials = new p(id, "YOUR_TALVANO_KEY", deviceId, "YOUR_TALVANO_ACCOUNT");
        r options = new r(credentials, "loki.demo.talvano.com/v4/");
        options.a("N66 Global");
        options.b("asrOutput");
        return options;
    }
}
