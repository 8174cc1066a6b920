package com.yahoo.mobile.client.share.yahoosearchlibraryinternalplugin.voicerecognition;

import android.content.Context;
import android.os.Handler;

import com.nuance.a.a.a_2;
import com.nuance.a.a.b_2;
import com.nuance.a.a.d_2;
import com.nuance.a.a.e;
import com.nuance.a.a.f;
import com.nuance.a.a.g;
import com.yahoo.mobile.client.android.resources3.RawIds;
import com.yahoo.mobile.client.share.search.api.Tab;
import com.yahoo.mobile.client.share.search.api.TabsController;
import com.yahoo.mobile.client.share.search.util.TextUtils2;
import com.yahoo.mobile.client.share.yahoosearchlibraryinternalplugin.impl.CookieProvider;

/**
 * Runs a dictation session and reports its callbacks as TabsController tab events. Results arrive
 * as updates and errors as a rename.
 */
public class NuanceRecognizer implements e, Tab {
    /**
     * Shared by all instances. It is created once, by the first construction that loads the native
     * library.
     */
    private static g nuanceClient;
    private d_2 recognition;
    private String language;
    private TabsController listener;
    private Context context;

    public NuanceRecognizer(Context context, String lang, TabsController listener) {
        // Callers must expect a RuntimeException when the native library cannot load.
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
            // The library load runs on every construction, but only the first successful one
            // creates the client.
            Runtime.getRuntime().loadLibrary("nmsp_sk_speex");
        } catch (UnsatisfiedLinkError exception) {
            result = false;
            return result;
        }
        if (nuanceClient == null) {
            nuanceClient = g.a(context.getApplicationContext(),
                    "YOUR_NUANCE_APP_ID",
                    "bex.nmdp.nuancemobility.net",
                    443,
                    false,
                    CookieProvider.getCookie(context),
                    CookieProvider.encodedPublicKeyData);
            nuanceClient.a();
        }
        return result;
    }

    @Override
    public void onSelected() {
        a_2 start = null;
        a_2 end = null;
        // In silent mode no start or end sounds are loaded, and nulls are passed instead.
        if (!TextUtils2.isSilentMode(context)) {
            start = nuanceClient.a(RawIds.yssdk_voice_start_mp3);
            end = nuanceClient.a(RawIds.yssdk_voice_end_mp3);
        }
        nuanceClient.a(start, null, null, end);
        // The new Handler binds to the calling thread's looper, so onSelected must run on a thread
        // that has one. Each call replaces the stored recognition.
        recognition = nuanceClient.a("dictation",
                1,
                language,
                this,
                new Handler());
        recognition.a();
    }

    @Override
    public float getOffset() {
        // Returns 0 until onSelected has run.
        return recognition != null ? recognition.d() : 0;
    }

    @Override
    public void onUnselected() {
        // Does nothing until onSelected has created a recognition.
        if (recognition != null) {
            recognition.b();
        }
    }

    @Override
    public void onDestroy() {
        if (recognition != null) {
            recognition.c();
        }
    }

    // Nuance handlers
    @Override
    public void a(d_2 recognition, f results) {
        if (listener != null) {
            listener.onTabUpdated(this, new NuanceResult(this, results));
        }
    }

    @Override
    public void a(d_2 recognition) {
        if (listener != null) {
            listener.onTabAdded(this);
        }
    }

    @Override
    public void b(d_2 recognition) {
        if (listener != null) {
            listener.onTabRemoved(this);
        }
    }

    @Override
    public void a(d_2 recognition, b_2 errors) {
        if (listener != null) {
            listener.onTabRenamed(this, errors.a(0).a());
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
