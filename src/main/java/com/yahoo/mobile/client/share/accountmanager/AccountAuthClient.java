/*
 * Sends the account package's JSON login and token requests over HTTPS and turns network failures
 * into NetworkException values with localized messages. initialize must run before any request,
 * because it builds the shared HTTP stack with 30-second connect and read timeouts. It then either
 * starts device-signal collection with the stored salt or asks other apps for one through an
 * ordered broadcast. Each POST body carries the same source fields plus the device signals, which
 * a background DeviceInfoTask fills in under this object's lock. The SLCC value from the latest
 * POST response is remembered and sent back beside the cookie header on later cookie-based
 * requests.
 */
package com.yahoo.mobile.client.share.accountmanager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.yahoo.mobile.client.android.account.R;
import com.yahoo.mobile.client.share.account.SsoAccountManager;
import com.yahoo.mobile.client.share.account.response.JsonHelper;
import com.yahoo.mobile.client.share.app.AppBase;
import com.yahoo.mobile.client.share.http.ClosingInputStream;
import com.yahoo.mobile.client.share.http.ConnectorApi;
import com.yahoo.mobile.client.share.http.DefaultNetworkApi;
import com.yahoo.mobile.client.share.http.HttpClientProvider;
import com.yahoo.mobile.client.share.http.HttpConnector;
import com.yahoo.mobile.client.share.http.HttpStack;
import com.yahoo.mobile.client.share.http.NetworkException;
import com.yahoo.mobile.client.share.util.Utils;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.Date;

import javax.net.ssl.SSLHandshakeException;

import org.apache.http.Header;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.cookie.Cookie;
import org.apache.http.params.BasicHttpParams;
import org.json.JSONObject;

/**
 * API that handles the networking for the accounts package.
 * 
 */
public class AccountAuthClient {
    
    /**
     * Caller identifiers written as src, srcv, appsrc and appsrcv into every POST body by
     * addCommonParams; the constructor turns null into an empty string so the body always has the
     * four keys.
     */
    private String source;
    private String sourceVersion;
    private String appSource;
    private String appSourceVersion;
    /**
     * SLCC response header value from the last POST that carried one; buildCookieHeaders adds it
     * as a request header when non-empty, and login clears it before building its headers.
     */
    private String slccValue;
    
    /**
     * Application context, read directly by DeviceInfoTask, GlobalSaltReceiver and HeaderStore as
     * well as by this class.
     */
    Context context;
    
    // A map of custom headers to include in requests
    HeaderStore headers;
    
    // Contains key-value pairs of device signals
    JSONObject deviceInfo;
    
    // The httpclient for all network requests in the Account Manager
    
    private HttpStack httpClient;
    
    /**
     * Constructor
     * 
     * @param context
     *            - its application context is kept.
     */
    public AccountAuthClient(final Context context, final String source,
            final String sourceVersion, final String appSource,
            final String appSourceVersion) {
        // Only the application context is kept, so the client never holds a reference to a
        // short-lived Activity passed in.
        this.context = context.getApplicationContext();
        // The store gets this client so it can reach context when it rebuilds the Cookie header.
        this.headers = new HeaderStore(this);
        
        this.source = (source == null ? "" : source);
        this.sourceVersion = (sourceVersion == null ? "" : sourceVersion);
        this.appSource = (appSource == null ? "" : appSource);
        this.appSourceVersion = (appSourceVersion == null ? ""
                : appSourceVersion);
        
        this.slccValue = "";
    }
    
    /**
     * Reads under the same lock DeviceInfoTask holds while building, so a caller waits for a
     * running build and then sees its result; before any build has finished it returns null.
     */
    private JSONObject getDeviceInfo() {
        synchronized (this) {
            return deviceInfo;
        }
    }
    
    /**
     * Each call starts a new thread that, when done, replaces deviceInfo with signals built from
     * globalSalt; the caller never waits.
     */
    final void fetchDeviceInfo(final String globalSalt) {
        new Thread(new DeviceInfoTask(this, globalSalt)).start();
    }
    
    /**
     * Must run before login, requestToken or requestTokenWithSlcc, since those send through
     * httpClient, which is created only here.
     */
    public void initialize() {
        final HttpClientProvider clientProvider = new HttpClientProvider(
                context);
        final BasicHttpParams params = new BasicHttpParams();
        // 30000 ms, so a connect or a read that stalls for 30 seconds fails with a timeout.
        org.apache.http.params.HttpConnectionParams
                .setConnectionTimeout(params, 30000);
        org.apache.http.params.HttpConnectionParams
                .setSoTimeout(params, 30000);
        
        clientProvider.setParams(params);
        
        httpClient = new DefaultNetworkApi(clientProvider);
        
        final SharedPreferences pref = context.getSharedPreferences(
                Utils.getAppPackageName(), Context.MODE_PRIVATE);
        // v2_salt is written by GlobalSaltReceiver when another app answers the broadcast; with
        // none stored, signals are built only after the broadcast result comes back.
        final String globalSalt = pref.getString("v2_salt", "");
        if (Utils.isEmptyString(globalSalt)) {
            requestGlobalSalt(null);
        } else {
            fetchDeviceInfo(globalSalt);
        }
    }
    
    /**
     * Posts the optional login, token and legacysrc fields plus the common fields to the
     * legacy-token endpoint with B, F and FS cookies; empty inputs are left out of the body.
     * Returns the raw response text under the key response.
     */
    public Bundle login(final String login, final String token,
            final String legacysrc) throws NetworkException {
        // Clears the remembered SLCC so this request's headers never carry one from an earlier
        // response.
        slccValue = "";
        JSONObject json = new JSONObject();
        
        if (!Utils.isEmptyString(login))
            JsonHelper.put(json, "login", login);
            
        if (!Utils.isEmptyString(token))
            JsonHelper.put(json, "token", token);
            
        if (!Utils.isEmptyString(legacysrc))
            JsonHelper.put(json, "legacysrc", legacysrc);
            
        addCommonParams(json);
        
        String response = sendPost(buildLegacyTokenUrl(),
                buildCookieHeaders(buildLegacyTokenUrl(), true), json.toString());
        
        Bundle bundle = new Bundle();
        bundle.putString("response", response);
        
        return bundle;
    }
    
    /**
     * Posts to the login endpoint with the B, F and FS cookies; issueScrumb is set to true when
     * the caller asks for it or the app's ISSUE_SCRUMB_CRUMB flag is on. Returns the raw response
     * text.
     */
    public String requestToken(final String token, boolean scrumbCrumb) throws NetworkException {
        JSONObject json = new JSONObject();
        
        if (!Utils.isEmptyString(token))
            JsonHelper.put(json, "token", token);
            
        if (scrumbCrumb || AppBase.getBoolean("ISSUE_SCRUMB_CRUMB"))
            JsonHelper.put(json, "issueScrumb", "true");
            
        addCommonParams(json);
        
        // Runs after addCommonParams, so the JSON put replaces the appsrc written there with the
        // APP_ID_LOGIN value, and only when the caller asked for scrumbCrumb.
        if (scrumbCrumb)
            JsonHelper.put(json, "appsrc",
                    AppBase.getStringValue("APP_ID_LOGIN"));
            
        return sendPost(buildLoginUrl(), buildCookieHeaders(buildLoginUrl(), true),
                json.toString());
    }
    
    /**
     * Reads the whole body as UTF-8 text in 1 KB chunks with no size limit, using the same
     * timeouts as initialize. Unlike sendPost, it does not check Content-Type or store SLCC.
     */
    public String sendGet(final String uri, final String[] headers) throws NetworkException {
        // URLs rejected by SecureUrlValidator fail with status 2400 before any connection is made.
        if (!SecureUrlValidator.isValidUrl(uri)) {
            throw new NetworkException(2400,
                    "Input url is invalid.", null);
        }
        
        final ConnectorApi connector = new HttpConnector(context, httpClient,
                30000, 30000);
        connector.setLogErrorBodies(true);
        
        InputStream is = null;
        try {
            is = connector.get(uri, headers);
            
            final Header slccHeader = connector
                    .getHeader("X-Yahoo-SLCC");
            if (slccHeader != null) {
                slccHeader.getValue();
            }
            
            final ByteArrayOutputStream boas = new ByteArrayOutputStream();
            
            final byte[] buffer = new byte[1024];
            while (true) {
                int bytesRead = is.read(buffer);
                if (bytesRead == -1) {
                    break;
                }
                boas.write(buffer, 0, bytesRead);
            }
            return new String(boas.toByteArray(), "UTF-8");
        }
        
        catch (NetworkException e) {
            // Status 500 failures are remapped by error code: 2 becomes 4 with the airplane-mode
            // message, any other code becomes 3 with the network-unavailable message; other
            // statuses are rethrown as they are.
            if (e.getStatusCode() == HttpURLConnection.HTTP_INTERNAL_ERROR) {
                final int errorCode = e.getErrorCode();
                switch (errorCode) {
                case 2:
                    throw new NetworkException(e.getStatusCode(),
                            context.getString(R.string.account_login_airplane_mode),
                            4);
                    
                default:
                    throw new NetworkException(
                            e.getStatusCode(),
                            context.getString(R.string.network_unavailable_error),
                            3);
                }
            }
            
            throw e;
            
        }
        
        catch (ConnectTimeoutException e) {
            // Connect timeouts, read timeouts and socket errors all become status 500 with error
            // code 2 and the timeout message.
            throw new NetworkException(
                    HttpURLConnection.HTTP_INTERNAL_ERROR,
                    context.getString(R.string.account_network_timeout),
                    2);
        }
        
        catch (SocketTimeoutException e) {
            throw new NetworkException(
                    HttpURLConnection.HTTP_INTERNAL_ERROR,
                    context.getString(R.string.account_network_timeout),
                    2);
        }
        
        catch (SocketException e) {
            throw new NetworkException(
                    HttpURLConnection.HTTP_INTERNAL_ERROR,
                    context.getString(R.string.account_network_timeout),
                    2);
        }
        
        catch (IOException e) {
            // Any other I/O error, including a bad charset name, becomes status 500 with error
            // code 6 and the general login message.
            throw new NetworkException(
                    HttpURLConnection.HTTP_INTERNAL_ERROR,
                    context.getString(R.string.account_login_general_error),
                    6);
        }
        
        finally {
            // Close errors are swallowed so they never replace the returned text or the exception
            // being thrown.
            if (is != null) {
                try {
                    is.close();
                }
                catch (IOException e) {
                    // ignore
                }
            }
        }
        
    }
    
    /**
     * Posts data as UTF-8 JSON and returns the response body as text; it also records the SLCC
     * header and rejects bodies that are not JSON or are too large.
     */
    private String sendPost(final String uri, final String[] headers,
            final String data) throws NetworkException {
        // 256 * 1024 = 262144 bytes; bodies that grow past it fail with status 2200.
        int maxResposneSize = 256 * 1024;
        
        if (!SecureUrlValidator.isValidUrl(uri)) {
            throw new NetworkException(2400,
                    "Input url is invalid.", null);
        }
        
        final ConnectorApi connector = new HttpConnector(context, httpClient,
                30000, 30000);
        connector.setLogErrorBodies(true);
        
        ClosingInputStream cis = null;
        ByteArrayOutputStream boas = null;
        BufferedInputStream bis = null;
        
        try {
            cis = connector.post(uri, headers, "application/json",
                    data.getBytes("UTF-8"));
            
            final Header slccHeader = connector
                    .getHeader("X-Yahoo-SLCC");
            if (slccHeader != null) {
                // Kept for buildCookieHeaders, which sends it back on the next cookie-based
                // request.
                slccValue = slccHeader.getValue();
            }
            
            Header contentTypeHeader = connector
                    .getHeader("Content-Type");
            // A missing Content-Type passes; otherwise it must start with application/json,
            // case-insensitively. For example, application/json; charset=utf-8 passes and
            // text/html fails with 2200.
            if (contentTypeHeader != null) {
                String rspCT = contentTypeHeader.getValue().toLowerCase();
                if (rspCT == null
                        || rspCT.indexOf("application/json") != 0) {
                    throw new NetworkException(
                            2200, null, 0);
                }
            }
            
            boas = new ByteArrayOutputStream();
            
            // Bytes are read one at a time through a buffer so the size check runs before each
            // write.
            bis = new BufferedInputStream(cis);
            int b;
            while ((b = bis.read()) != -1) {
                if (boas.size() > maxResposneSize) {
                    throw new NetworkException(
                            2200, null, 0);
                }
                boas.write(b);
            }
            
            return new String(boas.toByteArray(), "UTF-8");
        }
        
        catch (NetworkException e) {
            // The 2200 errors thrown above land here too and, with status 2200 and no cause, are
            // rethrown as they are.
            int errorCode = e.getStatusCode();
            
            if (errorCode == HttpURLConnection.HTTP_INTERNAL_ERROR) {
                // Status 500 is remapped by error code: 2 becomes 4 and 5 stays 5, both with the
                // airplane-mode message; any other code becomes 3 with the network-unavailable
                // message.
                final int errCode = e.getErrorCode();
                if (errCode == 2) {
                    throw new NetworkException(e.getStatusCode(),
                            context.getString(R.string.account_login_airplane_mode),
                            4);
                }
                else if (errCode == 5) {
                    throw new NetworkException(e.getStatusCode(),
                            context.getString(R.string.account_login_airplane_mode),
                            5);
                    
                }
                else {
                    throw new NetworkException(e.getStatusCode(),
                            context.getString(R.string.network_unavailable_error),
                            3);
                }
            }
            else if (e.getCause() instanceof SSLHandshakeException) {
                throw new NetworkException(
                        2308, null, 0);
            }
            else {
                throw e;
            }
        }
        
        catch (ConnectTimeoutException e) {
            // Connect timeouts, read timeouts and socket errors all become status 500 with error
            // code 2 and the timeout message.
            throw new NetworkException(
                    HttpURLConnection.HTTP_INTERNAL_ERROR,
                    context.getString(R.string.account_network_timeout),
                    2);
        }
        
        catch (SocketTimeoutException e) {
            throw new NetworkException(
                    HttpURLConnection.HTTP_INTERNAL_ERROR,
                    context.getString(R.string.account_network_timeout),
                    2);
        }
        
        catch (SocketException e) {
            throw new NetworkException(
                    HttpURLConnection.HTTP_INTERNAL_ERROR,
                    context.getString(R.string.account_network_timeout),
                    2);
        }
        
        catch (IOException e) {
            // Any other I/O error becomes status 500 with error code 6 and the general login
            // message.
            throw new NetworkException(
                    HttpURLConnection.HTTP_INTERNAL_ERROR,
                    context.getString(R.string.account_login_general_error),
                    6);
        }
        
        finally {
            // Closing the buffered stream also closes the connector stream it wraps; close errors
            // are swallowed so they never replace the result or the thrown exception.
            if (bis != null) {
                try {
                    bis.close();
                }
                catch (IOException e) {
                    // ignore
                }
            }
            if (boas != null) {
                try {
                    boas.close();
                }
                catch (IOException e) {
                    // ignore
                }
            }
            
        }
    }
    
    /**
     * signals holds whatever getDeviceInfo returns at this moment, which may be null if collection
     * has not finished; this call waits while a build is running.
     */
    private void addCommonParams(JSONObject json) {
        JsonHelper.put(json, "src", source);
        JsonHelper.put(json, "srcv", sourceVersion);
        JsonHelper.put(json, "appsrc", appSource);
        JsonHelper.put(json, "appsrcv", appSourceVersion);
        JsonHelper.put(json, "signals", getDeviceInfo());
    }
    
    /**
     * Sends an ordered broadcast, restricted to holders of the shared permission, asking other
     * apps for a salt; a non-empty mobid goes out as the initial global_salt extra. It always
     * returns null, and the outcome is handled later by GlobalSaltReceiver on the main thread.
     */
    final String requestGlobalSalt(final String mobid) {
        final GlobalSaltReceiver receiver = new GlobalSaltReceiver(this, mobid);
        
        final Bundle extras = new Bundle();
        if (!Utils.isEmptyString(mobid)) {
            extras.putString("global_salt", mobid);
        }

        Intent globalSaltBroadcast = new Intent("com.yahoo.android.account.globalsalt");
        // The final result of the ordered broadcast is handled by GlobalSaltReceiver
        context.sendOrderedBroadcast(globalSaltBroadcast,
                AccountConstants.amongYahooAppPermission,
                receiver, null, Activity.RESULT_OK, null, extras);

        return null;
    }
    
    /**
     * All three URL builders use loginBaseUrl (https on loginHost) and differ only in path.
     */
    private String buildTokenUrl() {
        StringBuilder urlBuilder = new StringBuilder(128);
        urlBuilder.append(SsoAccountManager.loginBaseUrl)
                .append("/auth/1.0/token");
        return urlBuilder.toString();
    }
    
    private String buildLegacyTokenUrl() {
        StringBuilder urlBuilder = new StringBuilder(128);
        urlBuilder.append(SsoAccountManager.loginBaseUrl)
                .append("/auth/1.0/legacytoken");
        return urlBuilder.toString();
    }
    
    private String buildLoginUrl() {
        StringBuilder urlBuilder = new StringBuilder(128);
        urlBuilder.append(SsoAccountManager.loginBaseUrl)
                .append("/auth/1.0/login");
        return urlBuilder.toString();
    }
    
    /**
     * The SLCC value is stored in the shared HeaderStore, so it stays in every later header set
     * built from that store, not only in this request.
     */
    public Bundle requestTokenWithSlcc(final String slcc) throws NetworkException {
        headers.setHeader("X-Yahoo-SLCC", slcc);
        return postTokenRequest();
    }
    
    /**
     * Sends a post request to the token endpoint with parameters supplied in
     * the constructor
     * 
     * @return A Bundle containing just one entry mapped to the key
     *         "response" with a value of the JSON String
     *         return
     */
    private Bundle postTokenRequest() throws NetworkException {
        // The body holds only the common fields; headers come from HeaderStore rather than
        // buildCookieHeaders, so any custom headers set earlier are sent too.
        final JSONObject json = new JSONObject();
        addCommonParams(json);
        // buildHeaders(true) includes the fsc cookie in the Cookie value.
        final String jsonReturn = sendPost(buildTokenUrl(),
                headers.buildHeaders(true), json.toString());
        final Bundle bundle = new Bundle();
        bundle.putString("response", jsonReturn);
        return bundle;
    }
    
    /**
     * Returns a flat array of alternating names and values: Cookie with the B, F and, when
     * includeFS is set, FS values, each followed by the separator, plus the SLCC header when one
     * is remembered. Returns null when uri does not parse.
     */
    private String[] buildCookieHeaders(String uri, boolean includeFS) {
        URI url;
        try {
            url = new URI(uri);
        }
        catch (URISyntaxException e) {
            return null;
        }
        
        final String scheme = url.getScheme();
        final String domain = url.getHost();
        final String path = url.getPath();
        final Date cookieExpiration = null;
        
        final Cookie cookieB = AccountUtils.buildCookie("B",
                SsoAccountManager.getInstance(context).getBCookie());
        final Cookie cookieF = AccountUtils.buildCookie("F",
                SsoAccountManager.getInstance(context).getFcCookie());
        
        // When FS is excluded it stays null, and cookieValue skips null cookies.
        Cookie cookieFS = null;
        if (includeFS) {
            cookieFS = AccountUtils.buildCookie("FS",
                    SsoAccountManager.getInstance(context).getFscCookie());
        }
        
        StringBuilder sb = new StringBuilder();
        
        Cookie[] cookies = new Cookie[] { cookieB, cookieF, cookieFS };
        
        for (Cookie c : cookies) {
            String value = cookieValue(c, scheme, domain, path, cookieExpiration);
            if (value != null) {
                sb.append(value).append(AccountConstants.separator);
            }
        }
        
        String cookieString = sb.toString();
        
        String[] ret = null;
        
        // With no cookie values at all no headers are sent, even if an SLCC value is stored.
        if (Utils.isEmptyString(cookieString)) {
            ret = null;
        }
        else if (!Utils.isEmptyString(slccValue)) {
            ret = new String[] { "Cookie",
                    sb.toString(), "X-Yahoo-SLCC", slccValue };
        }
        else {
            ret = new String[] { "Cookie",
                    sb.toString() };
        }
        
        return ret;
    }
    
    /**
     * Returns null for a missing cookie, or for a secure cookie when the URL scheme is not https,
     * so the caller leaves that cookie out.
     */
    private String cookieValue(Cookie cookie, String scheme, String domain,
            String path, Date cookieExpiration) {
        if (cookie == null) {
            return null;
        }
        
        if (cookie.isSecure() && !"https".equalsIgnoreCase(scheme)) {
            return null;
        }
        
        return cookie.getValue();
    }
    
}
