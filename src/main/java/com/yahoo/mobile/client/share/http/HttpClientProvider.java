package com.yahoo.mobile.client.share.http;

import android.content.Context;
import android.net.SSLCertificateSocketFactory;
import android.net.SSLSessionCache;
import android.util.Log;

import com.yahoo.mobile.client.share.logging.AppLog;

import org.apache.http.HttpVersion;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.scheme.SocketFactory;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.AbstractHttpClient;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.AbstractHttpParams;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpProtocolParams;

/**
 * Default factory for the Apache HTTP client.
 *
 */
public class HttpClientProvider implements HttpClientFactory {

    /**
     * The application context, used for the SSL session cache.
     */
    private Context context = null;

    /**
     * The parameters to use when creating an Apache HTTP client.
     */
    private AbstractHttpParams params = null;

    /**
     * The scheme registry for the default socket factories for HTTP and HTTPS.
     */
    private SchemeRegistry schemeRegistry = null;

    /**
     * Creates an instance of the default Apache HTTP client factory based on the specified context.
     *
     * @param context The execution context for this factory; its application context is used for the SSL session
     *        cache. Must not be <code>null</code>.
     */
    public HttpClientProvider(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("The context object can not be null.");
        }

        // Only the application context is kept, so the provider does not hold on to a
        // shorter-lived context.
        this.context = context.getApplicationContext();
    }

    /**
     * Sets the parameters to use when creating an Apache HTTP client.
     *
     * @param params The Apache HTTP client parameters to use.
     */
    public void setParams(AbstractHttpParams params) {
        // Takes effect on the next newClient() call. Passing null makes that call rebuild the
        // defaults.
        this.params = params;
    }

    /**
     * Each call returns a new client with its own ThreadSafeClientConnManager. All clients from
     * one provider share the same params and scheme registry objects.
     */
    @Override
    public AbstractHttpClient newClient() {
        // If the parameters are unspecified, then use the default parameters.
        if (this.params == null) {
            this.initDefaultParams();
        }
        // If the scheme registry is unspecified, then use the default registry.
        if (this.schemeRegistry == null) {
            this.initSchemeRegistry();
        }

        // Setup the thread-safe client connection manager.
        ClientConnectionManager connectionMgr = new ThreadSafeClientConnManager(this.params, this.schemeRegistry);

        // Create the Apache HTTP client.
        return new DefaultHttpClient(connectionMgr, this.params);
    }

    /**
     * Creates an HTTPS socket factory, preferring one with SSL session caching.
     *
     * @param context The context for the SSL session cache.
     *
     * @return The HTTPS socket factory to use.
     */
    private SocketFactory createSocketFactory(Context context) {
        SSLSocketFactory cachingSocketFactory = null;

        // Try to create a session-caching SSL socket factory from the Android platform.
        try {
            // Uses a 60000 ms (60 s) handshake timeout and an SSL session cache tied to the
            // context. If this fails for any reason, it falls back to Apache's non-caching default
            // factory.
            cachingSocketFactory = SSLCertificateSocketFactory.getHttpSocketFactory(60000, new SSLSessionCache(context));
        } catch (Exception err) {
            if (AppLog.level <= Log.ERROR) {
                AppLog.error("HttpClientProvider", "The SSLCertificateSocketFactory is unavailable to get an SSL session caching socket factory: falling back to a non-caching SSL socket factory.", err);
            }
            cachingSocketFactory = SSLSocketFactory.getSocketFactory();
        }

        return (cachingSocketFactory);
    }

    /**
     * Initializes the default Apache HTTP parameters to use when creating an HTTP client.
     */
    private void initDefaultParams() {
        // Overwrite already existing parameters.
        if (this.params != null) {
            if (AppLog.level <= Log.WARN) {
                AppLog.warn("HttpClientProvider", "The HttpParams object is already defined and will be overwritten with the default parameters.");
            }
        }

        // Any existing params are replaced, not merged.
        this.params = new BasicHttpParams();

        // Initialize common parameters...

        HttpProtocolParams.setVersion(this.params, HttpVersion.HTTP_1_1);
        HttpProtocolParams.setContentCharset(this.params, "UTF-8");

        // Stale checking tests a pooled connection before reuse. Connect timeout is 60000 ms (1
        // min), read timeout is 300000 ms (5 min), and the socket buffer is 8192 bytes.
        HttpConnectionParams.setStaleCheckingEnabled(this.params, true);
        HttpConnectionParams.setConnectionTimeout(this.params, 60000);
        HttpConnectionParams.setSoTimeout(this.params, 300000);
        HttpConnectionParams.setSocketBufferSize(this.params, 8192);
    }

    /**
     * Initialize the Apache HTTP scheme registry to use when creating an HTTP client.
     */
    private void initSchemeRegistry() {
        // Overwrite already existing scheme registry.
        if (this.schemeRegistry != null) {
            if (AppLog.level <= Log.WARN) {
                AppLog.warn("HttpClientProvider", "The SchemeRegistry object is already defined and will be overwritten with the default socket factories for HTTP and HTTPS.");
            }
        }

        // The registry is built once per provider. http uses port 80 over plain sockets, and https
        // uses port 443 with the caching factory when one is available.
        this.schemeRegistry = new SchemeRegistry();

        // Add the default HTTP scheme.
        this.schemeRegistry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
        // Add the default HTTPS scheme.
        this.schemeRegistry.register(new Scheme("https", this.createSocketFactory(this.context), 443));
    }
}
