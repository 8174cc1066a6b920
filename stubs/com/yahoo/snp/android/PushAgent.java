package com.yahoo.snp.android;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * Plain stand-in for the device's push agent, another program that keeps the push connection for
 * the apps on the device (the messaging SDK's agent channel). Installed with the push server that it
 * connects to, it announces itself (com.yahoo.snp.android.EVENT.IND). An app starts it with
 * com.yahoo.snp.android.START (extras registerUrl, appId) and stops it with ...STOP. Once started,
 * it registers the app's channel at the push server (POST to the path of registerUrl, form appId),
 * which gives the app token; it hands the app that token (com.yahoo.snp.android.GET_APP_TOKEN_RSP,
 * extras result 0 and appToken, also its answer to the app's token request ...REQUEST), and while
 * started it fetches the pushes that the server holds for that token (GET /agent/poll) and delivers
 * each to the app as com.yahoo.snp.android.notif.APPID with the payload in the extra "notification".
 */
public class PushAgent {
    private static final long POLL_MS = 100;

    private final Context device;
    private final String pushServer;
    private final BroadcastReceiver receiver;
    private String appId;
    private String registerPath;
    private String token;
    private Thread connection;
    private volatile boolean started;

    /**
     * @param pushServer the push server's base URL, http://host:port
     */
    public PushAgent(Context device, String pushServer) {
        this.device = device;
        this.pushServer = pushServer;
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if ("com.yahoo.snp.android.START".equals(intent.getAction())) {
                    start(intent.getStringExtra("appId"), intent.getStringExtra("registerUrl"));
                } else if ("com.yahoo.snp.android.STOP".equals(intent.getAction())) {
                    started = false;
                } else if (intent.getIntExtra("type", 0) == 1) {
                    answerTokenRequest();
                }
            }
        };
        IntentFilter filter = new IntentFilter("com.yahoo.snp.android.START");
        filter.addAction("com.yahoo.snp.android.STOP");
        filter.addAction("com.yahoo.snp.android.REQUEST");
        device.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
        device.sendBroadcast(new Intent("com.yahoo.snp.android.EVENT.IND").putExtra("result", 0));
    }

    /** Takes the agent off the device: it stops and hears no more broadcasts. */
    public void uninstall() {
        started = false;
        device.unregisterReceiver(receiver);
    }

    private synchronized void start(String appId, String registerUrl) {
        this.appId = appId;
        this.registerPath = URI.create(registerUrl).getPath();
        started = true;
        if (connection == null || !connection.isAlive()) {
            connection = new Thread(this::connect, "PushAgent");
            connection.setDaemon(true);
            connection.start();
        }
    }

    /** A token request before the registration is answered by the registration itself. */
    private synchronized void answerTokenRequest() {
        if (token != null) {
            sendToken();
        }
    }

    private void sendToken() {
        device.sendBroadcast(new Intent("com.yahoo.snp.android.GET_APP_TOKEN_RSP").setPackage(appId)
                .putExtra("result", 0).putExtra("appToken", token));
    }

    private void connect() {
        try {
            if (token == null) {
                String registered = new JSONObject(request("POST", registerPath,
                        "appId=" + URLEncoder.encode(appId, "UTF-8"))).getString("token");
                synchronized (this) {
                    token = registered;
                    sendToken();
                }
            }
            while (started) {
                JSONArray messages = new JSONObject(request("GET", "/agent/poll?token="
                        + URLEncoder.encode(token, "UTF-8"), null)).getJSONArray("messages");
                for (int i = 0; i < messages.length(); i++) {
                    device.sendBroadcast(new Intent("com.yahoo.snp.android.notif." + appId).setPackage(appId)
                            .putExtra("notification", messages.getString(i)));
                }
                Thread.sleep(POLL_MS);
            }
        } catch (Exception e) {
            // the connection is lost: the agent stops until an app starts it again
            started = false;
        }
    }

    private String request(String method, String path, String form) throws IOException {
        HttpURLConnection http = (HttpURLConnection) new URL(pushServer + path).openConnection();
        http.setRequestMethod(method);
        if (form != null) {
            http.setDoOutput(true);
            http.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = http.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
        }
        if (http.getResponseCode() != 200) {
            throw new IOException(method + " " + path + ": HTTP " + http.getResponseCode());
        }
        try (InputStream in = http.getInputStream()) {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            in.transferTo(body);
            return body.toString(StandardCharsets.UTF_8);
        }
    }
}
