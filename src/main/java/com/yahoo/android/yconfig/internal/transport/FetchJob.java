package com.yahoo.android.yconfig.internal.transport;

import android.content.Context;

import com.yahoo.android.yconfig.ConfigError;
import com.yahoo.android.yconfig.ErrorType;
import com.yahoo.mobile.client.share.util.StreamUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads one config document, from the config server (with a request) or from the app's assets
 * (without one). run() does the reading; getError() and getJSON() give the outcome.
 */
public class FetchJob implements Runnable {
    private final Context context;
    private final String location;
    private final FetchRequest request;
    private String body;
    private ConfigError error;

    FetchJob(Context context, String location, FetchRequest request) {
        this.context = context;
        this.location = location;
        this.request = request;
    }

    @Override
    public void run() {
        body = null;
        error = null;
        try {
            if (request == null) {
                body = read(context.getAssets().open(location));
            } else {
                HttpURLConnection connection = (HttpURLConnection) new URL(request.toUrl(location)).openConnection();
                try {
                    int status = connection.getResponseCode();
                    if (status != HttpURLConnection.HTTP_OK) {
                        error = new ConfigError(ErrorType.IO, "HTTP status " + status);
                        return;
                    }
                    body = read(connection.getInputStream());
                } finally {
                    connection.disconnect();
                }
            }
        } catch (IOException e) {
            error = new ConfigError(ErrorType.IO, e.toString());
        }
    }

    public ConfigError getError() {
        return error;
    }

    public JSONObject getJSON() throws JSONException, IOException {
        if (body == null) {
            throw new IOException("Nothing read from " + location);
        }
        return new JSONObject(body);
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        StreamUtil.copy(in, out, true);
        return out.toString("UTF-8");
    }
}
