/*
 * Runs Apache HttpClient requests for the HttpStack interface and reports connectivity from
 * Android's ConnectivityManager and the airplane-mode setting. One client is created lazily on the
 * first request and reused afterwards. It comes from the HttpClientFactory when one was given, or
 * from Utils otherwise. Checked exceptions from execution are logged and rethrown unchecked
 * through sneakyThrow, so the interface methods need declare none.
 */
package com.yahoo.mobile.client.share.http;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.util.Log;

import com.yahoo.mobile.client.share.logging.AppLog;
import com.yahoo.mobile.client.share.util.Utils;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.impl.client.AbstractHttpClient;
import org.apache.http.params.HttpParams;

/**
 * Default HTTP networking implementation using HttpClient from Apache.
 */
public class DefaultNetworkApi implements HttpStack {

    private String tag = "DefaultNetworkApi";
    /**
     * Created on the first request and reused by every later one.
     */
    private AbstractHttpClient client = null;
    /**
     * When null, clients come from Utils instead.
     */
    private HttpClientFactory clientFactory = null;

    @Deprecated
    public DefaultNetworkApi() {
    }

    public DefaultNetworkApi(HttpClientFactory clientFactory) {
        this.clientFactory = clientFactory;
    }

    /**
     * Uses the default HttpClientProvider, which keeps only the context's application context.
     */
    public DefaultNetworkApi(Context context) {
        this(new HttpClientProvider(context));
    }

    @Override
    public HttpResponse execute(HttpRequestBase request) {
        // Null params make a lazily created client use the factory or Utils defaults.
        return this.executeWithParams(null, request);
    }

    @Override
    public HttpResponse executeWithParams(HttpParams params, HttpRequestBase request) {
        HttpResponse response = null;

        long startTime = 0L;

        try {
            if (AppLog.level <= Log.DEBUG) {
                // Only time the request if the log level is at least DEBUG.
                startTime = System.currentTimeMillis();
            }

            // An instance of HttpClient should be created once and then reused.
            if (this.client == null) {
                if (AppLog.level <= Log.VERBOSE) {
                    AppLog.verbose(this.tag, "Creating a new HttpClient object.");
                }

                // Params only take effect when they create the client: once the client exists,
                // later params are ignored, and with a factory set they are never used. For
                // example, if the first call passes null params, a 10000 ms timeout passed on the
                // second call has no effect.
                if (params == null) {
                    this.client = this.clientFactory == null ? Utils.createHttpClient() : this.clientFactory.newClient();
                } else {
                    this.client = this.clientFactory == null ? Utils.createHttpClientWithParams(params) : this.clientFactory.newClient();
                }
            }

            response = client.execute(request);

            return response;

        } catch (ClientProtocolException ce) {

            if (AppLog.level <= Log.ERROR) {
                AppLog.error(this.tag, "ClientProtocolException", ce);
            }

            // sneakyThrow always throws, so this throw is never reached; it only tells the
            // compiler that the branch ends.
            throw sneakyThrow(ce);
        } catch (IOException ie) {

            if (AppLog.level <= Log.ERROR) {
                AppLog.error(this.tag, "IOException", ie);
            }

            throw sneakyThrow(ie);

        } finally {
            // Timing is logged only for requests that produced a response with an entity; failures
            // and empty responses log nothing.
            if (AppLog.level <= Log.DEBUG) {
                if (request != null) {
                    if (request.getURI() != null) {
                        if (response != null) {
                            if (response.getEntity() != null) {
                                long timeElapsed = System.currentTimeMillis() - startTime;
                                AppLog.debug(this.tag, new StringBuilder("The HTTP request took [").append(timeElapsed)
                                        .append("] milliseconds for scheme [").append(request.getURI().getScheme())
                                        .append("].").toString());
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns the ConnectivityManager network type of the active network, or -1 when no connection
     * can be used.
     */
    @Override
    public int getConnectionType(Context context, boolean dataOnly) {
        int connectionType = ConnectivityManager.TYPE_MOBILE;
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

            if (connectivityManager == null) {
                if (AppLog.level <= Log.ERROR) {
                    AppLog.error(this.tag, "no ConnectivityManager found!");
                }
                // 0 equals ConnectivityManager.TYPE_MOBILE, so a missing ConnectivityManager is not
                // reported as -1 (no connection).
                return 0;
            }

            // check data setting
            if (dataOnly && !connectivityManager.getBackgroundDataSetting()) {
                if (AppLog.level <= Log.INFO) {
                    AppLog.info(this.tag, Thread.currentThread().getName() + " Connection not possible: BG Data not allowed");
                }
                // With dataOnly set, a disabled background-data setting counts as no connection,
                // even if a network is up.
                return -1;
            }

            NetworkInfo info = connectivityManager.getActiveNetworkInfo();

            // A missing active network and one that is not connected both yield -1.
            if (info != null) {
                // network is up
                if (info.isConnected()) {
                    if (AppLog.level <= Log.DEBUG) {
                    }
                    // network is roaming
                    if (info.isRoaming()) {
                        connectionType = info.getType();
                    } else {
                        connectionType = info.getType();
                    }
                } else {
                    connectionType = -1;
                    if (AppLog.level <= Log.INFO) {
                        AppLog.info(this.tag, Thread.currentThread().getName() + " Connection not possible: info not connected");
                    }
                }
            } else {
                connectionType = -1;
                if (AppLog.level <= Log.INFO) {
                    AppLog.info(this.tag, Thread.currentThread().getName() + " Connection not possible: info == null");
                }
            }
        } catch (Exception e) {
            // Any exception thrown while querying connectivity is reported as -1 rather than
            // propagated.
            if (AppLog.level <= Log.DEBUG) {
                AppLog.debug(this.tag, "Unknown: Check if application extends ApplicationBase");
            }
            // let's assume network is not available
            connectionType = -1;
        }

        return connectionType;
    }

    /**
     * Returns true only when the system airplane-mode setting reads 1; a missing setting defaults
     * to 0 and returns false. HttpConnector uses this to choose error code 2 over 1.
     */
    @Override
    public boolean isAvailable(Context context) {
        return Settings.System.getInt(context.getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 0) == 1;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original checked exception is thrown
        // unchanged. Callers infer T as a runtime type and need no throws clause.
        throw (T) thrown;
    }
}
