package com.yahoo.mobile.client.share.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.yahoo.mobile.client.share.account.SsoAccountManager;
import com.yahoo.mobile.client.share.accountmanager.AccountDataReceiver;
import com.yahoo.mobile.client.share.accountmanager.StartBroadcasts;
import com.yahoo.mobile.client.share.app.AppBase;

import localserver.account.AccountServer;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Sets up the sign-in stand-in with one account (jdoe / secret), where the app's settings point the
 * sign-in API (LOGIN_ENVIRONMENT); signs in through SignInWebActivity as the user would.
 */
abstract class SignInTestBase {
    AccountServer server;
    Application app;

    @Before
    public void startServer() throws Exception {
        StartBroadcasts.runOff();
        app = RuntimeEnvironment.getApplication();
        // The cookie requests that signing in sends go out together too, and would end the same way
        // (StartBroadcasts); the manifest's AccountDataReceiver is left out. Other apps answer them.
        for (ShadowApplication.Wrapper wrapper : shadowOf(app).getRegisteredReceivers()) {
            if (wrapper.broadcastReceiver instanceof AccountDataReceiver) {
                app.unregisterReceiver(wrapper.broadcastReceiver);
            }
        }
        server = new AccountServer(AppBase.getStringValue("HANDOFF_URL"));
        server.add(new AccountServer.Account("jdoe", "secret", "GUID7", "Jane", "Doe", "jane@example.com"));
    }

    @After
    public void stopServer() {
        server.stop();
    }

    SignInWebActivity openSignInPage() throws Exception {
        Intent intent = new Intent(app, SignInWebActivity.class)
                .putExtra("signin_uri", SsoAccountManager.getWebLoginUrl())
                .putExtra("signin_method", "signin");
        SignInWebActivity activity = Robolectric.buildActivity(SignInWebActivity.class, intent).setup().get();
        WebView webView = activity.webView;
        waitFor(() -> shadowOf(webView).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(webView).getLastLoadDataWithBaseURL().data.contains("passwd"));
        return activity;
    }

    /** Opens the sign-in page, signs in on it and waits for the activity to end. */
    SignInWebActivity signIn(String login, String password) throws Exception {
        SignInWebActivity activity = openSignInPage();
        String page = post(server.server.baseUrl() + "/w/login", "login=" + login + "&passwd=" + password);
        Matcher done = Pattern.compile("url=([^\"]+)\"").matcher(page);
        assertTrue(done.find());
        WebView webView = activity.webView;
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, done.group(1));
        waitFor(activity::isFinishing);
        return activity;
    }

    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    static String post(String url, String form) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setDoOutput(true);
        connection.setRequestMethod("POST");
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = connection.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
