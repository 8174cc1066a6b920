package com.yahoo.android.cards;

import static com.yahoo.platform.mobile.MainLooper.idleUntil;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.webkit.WebView;

import com.yahoo.mobile.client.share.account.SsoAccountManager;
import com.yahoo.mobile.client.share.accountmanager.AccountDataReceiver;
import com.yahoo.mobile.client.share.activity.SignInWebActivity;
import com.yahoo.mobile.client.share.app.AppBase;

import localserver.account.AccountServer;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowApplication;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Signs the user jdoe in through the sign-in page of the account stand-in, for the cards' signed-in jobs. */
public final class SignedInUser {
    private SignedInUser() {
    }

    /**
     * Robolectric hands every queued ordered broadcast to one shared instance of a manifest
     * receiver, which then finishes it twice; the app's own cookie and salt requests would reach
     * AccountDataReceiver that way. Other apps answer them (see SignInTestBase).
     */
    public static void leaveAccountDataToOtherApps(Application app) {
        for (ShadowApplication.Wrapper wrapper : shadowOf(app).getRegisteredReceivers()) {
            if (wrapper.broadcastReceiver instanceof AccountDataReceiver) {
                app.unregisterReceiver(wrapper.broadcastReceiver);
            }
        }
    }

    /** Signs jdoe in through the sign-in page of the account stand-in. */
    public static AccountServer signIn(Application app) throws Exception {
        leaveAccountDataToOtherApps(app);
        AccountServer accounts = new AccountServer(AppBase.getStringValue("HANDOFF_URL"));
        accounts.add(new AccountServer.Account("jdoe", "secret", "GUID7", "Jane", "Doe", "jane@example.com"));
        SignInWebActivity signIn = Robolectric.buildActivity(SignInWebActivity.class, new Intent(app, SignInWebActivity.class)
                .putExtra("signin_uri", SsoAccountManager.getWebLoginUrl()).putExtra("signin_method", "signin")).setup().get();
        HttpURLConnection post = (HttpURLConnection) new URL(accounts.server.baseUrl() + "/w/login").openConnection();
        post.setDoOutput(true);
        try (OutputStream out = post.getOutputStream()) {
            out.write("login=jdoe&passwd=secret".getBytes(StandardCharsets.UTF_8));
        }
        Matcher done = Pattern.compile("url=([^\"]+)\"").matcher(new String(post.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
        done.find();
        WebView webView = webView(signIn.getWindow().getDecorView());
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, done.group(1));
        idleUntil(() -> "jdoe".equals(SsoAccountManager.getInstance(app).getSessionId()));
        return accounts;
    }

    private static WebView webView(android.view.View view) {
        if (view instanceof android.view.ViewGroup && !(view instanceof WebView)) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                WebView found = webView(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return view instanceof WebView ? (WebView) view : null;
    }
}
