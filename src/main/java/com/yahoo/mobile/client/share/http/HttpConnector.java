/*
 * Sends GET and POST requests through an HttpStack and returns the response body as a
 * ClosingInputStream whose close calls back into this connector. Each request may first check
 * connectivity, then makes up to two attempts. An attempt builds an Apache request with fixed
 * cache, encoding and user-agent headers, executes it with any timeout overrides and unwraps gzip
 * bodies. SSL and routing failures become NetworkException with specific error codes. Successes,
 * failures after the retry and routing errors are recorded with TelemetryManager, and the last
 * response is kept in a field shared by all calls.
 */
package com.yahoo.mobile.client.share.http;

import android.content.Context;
import android.util.Log;

import com.yahoo.mobile.client.android.strings.CommonStrings;
import com.yahoo.mobile.client.share.app.AppBase;
import com.yahoo.mobile.client.share.logging.AppLog;
import com.yahoo.mobile.client.share.telemetry.TelemetryManager;
import com.yahoo.mobile.client.share.telemetry.TelemetryReporter;
import com.yahoo.mobile.client.share.util.StringUtils;
import com.yahoo.mobile.client.share.util.Utils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.zip.GZIPInputStream;

import javax.net.ssl.SSLException;
import javax.net.ssl.SSLPeerUnverifiedException;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.StatusLine;
import org.apache.http.client.methods.HttpDelete;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpProtocolParams;

public class HttpConnector implements CloseListener, ConnectorApi {

    private Context context;
    private String userAgent;
    private String defaultUserAgent;
    @Deprecated
    private int statusCode;
    /**
     * @deprecated Shared between requests and not thread safe.
     */
    @Deprecated
    private HttpResponse lastResponse;
    /**
     * -1 means unset; execute only applies values greater than 0, so 0 also keeps the stack's
     * defaults.
     */
    private int connectionTimeout = -1;
    private int soTimeout = -1;
    private int bufferSize = -1;
    private boolean checkNetwork = true;
    /**
     * When set, any response outside 2xx that has a body is read fully, logged and thrown as a
     * NetworkException instead of being returned.
     */
    private boolean logErrorBodies = false;

    /**
     * A status of 999 is only logged as an error; the response is otherwise handled like any
     * other.
     */
    private final static int YDOD_CODE = 999;

    /**
     * Used as the HTTP status, not the error code, for the routing error raised on
     * IllegalStateException.
     */
    private final static int SSL_ERROR = 123457;

    /* ERROR CODES */
    private final static int SSL_CERT_ERROR = 4000;

    /**
     * These values go into NetworkException's errorCode. SSL_GENERIC_ERROR and
     * SSL_PEER_UNVERIFIED_ERROR are also used as the status when none was read.
     */
    private final static int SSL_GENERIC_ERROR = 4001;

    private final static int SSL_PEER_UNVERIFIED_ERROR = 4002;

    private final static int SSL_ROUTE_ERROR = 4003;

    private HttpStack api = null;
    /**
     * get uses METHOD_GET and post uses METHOD_POST; createRequest also builds DELETE and PUT.
     */
    private final static int METHOD_GET = 1;
    private final static int METHOD_POST = 2;
    private final static int METHOD_DELETE = 3;
    private final static int METHOD_PUT = 4;

    /**
     * The default user agent comes only from an AppBase application context; otherwise it stays
     * null.
     */
    public HttpConnector(Context context, HttpStack api) {
        this.context = context;
        this.api = api;
        if (context.getApplicationContext() instanceof AppBase) {
            defaultUserAgent = ((AppBase) context.getApplicationContext()).getUserAgentCompat(false);
        }

        // Fixes the socket buffer at 8192 bytes when Utils.isHtcMecha is true, which also makes
        // execute pass custom params on every request.
        if (Utils.isHtcMecha()) {
            bufferSize = 8192;
        }
    }

    /**
     * Force the connector to use a connection timeout and so timeout value. Values of 0 or less leave the defaults of
     * the {@link HttpStack} in place.
     *
     * @param context - The Context to pull settings from
     * @param api - The HttpStack to use
     * @param connectionTimeoutMillis - The connection timeout value.
     * @param soTimeoutMillis - The read timeout value.
     */
    public HttpConnector(Context context, HttpStack api, int connectionTimeoutMillis, int soTimeoutMillis) {
        this(context, api);
        connectionTimeout = connectionTimeoutMillis;
        soTimeout = soTimeoutMillis;
    }

    /*
     * (non-Javadoc)
     * @see com.yahoo.mobile.client.share.http.ConnectorApi#setLogErrorBodies(boolean)
     */
    @Override
    public final void setLogErrorBodies(boolean logIt) {
        this.logErrorBodies = logIt;
    }

    /*
     * (non-Javadoc)
     * @see com.yahoo.mobile.client.share.http.ConnectorApi#getHeader(java.lang.String)
     */
    @Override
    @Deprecated
    public Header getHeader(String name) {
        // Reads the response of whichever request ran last, on any thread.
        if (lastResponse != null) {
            return (lastResponse.getFirstHeader(name));
        }
        return null;
    }

    /*
     * (non-Javadoc)
     * @see com.yahoo.mobile.client.share.http.ConnectorApi#get(java.lang.String, java.lang.String[])
     */
    @Override
    public final ClosingInputStream get(String url, String[] headers) {
        return executeRequest(METHOD_GET, url, headers, null, true, null);
    }

    public final ClosingInputStream postExpectContinue(String url, String[] headers, String contentType, byte[] data,
            boolean useExpectContinue) {
        // The content type travels as one more name/value pair appended after the caller's
        // headers. Because it is set last, it replaces any Content-Type among them.
        return executeRequest(METHOD_POST, url, withContentType(contentType, headers), data, useExpectContinue, null);
    }

    @Override
    public final ClosingInputStream post(String url, String[] headers, String contentType, byte[] data) {
        // A plain post always asks for Expect: 100-continue.
        return postExpectContinue(url, headers, contentType, data, true);
    }

    /**
     * At most two attempts are made: retryCount is 1 on the first and 2 on the second, and
     * telemetry reports retryCount - 1 retries. A response without an entity leaves stream null,
     * ends the loop and returns a stream that reads as empty.
     */
    private ClosingInputStream executeRequest(int method, String url, String[] headers, byte[] data,
            boolean useExpectContinue, HttpEntity entity) {
        InputStream stream = null;
        int retryCount = 0;
        HttpRequestBase request = null;

        long startTime = System.currentTimeMillis();
        int statusCode = 0;

        // Content-Length reported by the response, if any.
        long requestBodySize = 0;

        // The network type is set before the connectivity check, so it is recorded even if the
        // check throws.
        TelemetryManager tm = TelemetryManager.getInstance();
        tm.setNetworkType(TelemetryReporter.getNetworkType(context));

        // A -1 connection type fails at once with status 500, and error code 2 when airplane mode
        // is on or 1 otherwise. Nothing is sent and no telemetry event is recorded.
        if (checkNetwork) {
            int connectionType = api.getConnectionType(context, false);
            if (connectionType == -1) {
                String err = context.getResources().getString(CommonStrings.network_unavailable_error);
                int errCode = 1;
                if (api.isAvailable(context)) {
                    errCode = 2;
                }
                throw sneakyThrow(new NetworkException(500, err, errCode));
            }
        }

        do {
            retryCount++;
            boolean retry = false;
            boolean errorBody = false;

            try {
                // A fresh request is built for each attempt, since the previous one may have been
                // aborted.
                request = createRequest(url, method, headers, data, useExpectContinue, entity);

                HttpResponse response = execute(request);

                // Stored before the status is checked, so getHeader also sees error responses.
                lastResponse = response;

                Header[] responseSizeHeaders = response.getHeaders("Content-Length");
                if (!Utils.isEmptyArray(responseSizeHeaders)) {
                    try {
                        // A malformed length is ignored, and the previous value (0, or the one
                        // from an earlier attempt) is kept.
                        requestBodySize = Long.parseLong(responseSizeHeaders[0].getValue());
                    } catch (Exception e) {
                    }
                }
                StatusLine status = response.getStatusLine();
                if (status == null) {
                    // A response with no status line is treated as status 0, which counts as an
                    // error when logErrorBodies is set.
                    statusCode = 0;
                } else {
                    statusCode = status.getStatusCode();
                }
                this.statusCode = statusCode;

                if (statusCode == YDOD_CODE) {
                    if (AppLog.level <= Log.ERROR) {
                        AppLog.error("HttpConnector", "Network error: YDOD!");
                    }
                }

                HttpEntity responseEntity = response.getEntity();
                if (responseEntity != null) {
                    stream = responseEntity.getContent();

                    Header encoding = responseEntity.getContentEncoding();
                    if (encoding != null && StringUtils.equalsIgnoreCase("gzip", encoding.getValue())) {
                        // Wraps the body so callers get decoded bytes. The gzip header is read
                        // here, so a malformed one fails with an IOException and is retried.
                        stream = new GZIPInputStream(stream);
                    }

                    // Checks for a status outside 200 to 299: for 404, 404 - 200 = 204, which
                    // exceeds 99; for 299 the difference is exactly 99 and passes.
                    if (logErrorBodies && (statusCode - 200 < 0 || statusCode - 200 > 99)) {
                        // The body is decoded with the platform default charset, and its lines are
                        // joined without separators.
                        BufferedReader br = new BufferedReader(new InputStreamReader(stream, Charset.defaultCharset()));
                        StringBuilder sb = new StringBuilder();

                        String line;

                        while ((line = br.readLine()) != null) {
                            sb.append(line);
                        }

                        if (AppLog.level <= Log.DEBUG) {
                            AppLog.debug("HttpConnector", "Server: " + statusCode + " -> " + sb);
                        }

                        String contentType = null;
                        if (responseEntity.getContentType() != null) {
                            contentType = responseEntity.getContentType().getValue();
                        }

                        // The catch below treats this like any IOException, so the request is sent
                        // a second time before the error is thrown, except for POST.
                        errorBody = true;
                        throw new NetworkException(statusCode, null, contentType, sb.toString());
                    } else {
                        // A usable body ends the loop; the stream stays open for the caller.
                        break;
                    }
                }
            } catch (SSLException e) {
                // SSLException is caught before its superclass IOException, so SSL failures are
                // never retried and are not recorded in telemetry.
                NetworkException ne;
                if (e instanceof SSLPeerUnverifiedException) {
                    // The reported status falls back to the SSL constant only when no positive
                    // status was read in this or an earlier attempt.
                    ne = new NetworkException(statusCode <= 0 ? SSL_PEER_UNVERIFIED_ERROR : statusCode,
                            context.getString(CommonStrings.ssl_peer_unverified_error), SSL_PEER_UNVERIFIED_ERROR);
                } else if (e.getMessage().contains("hostname in certificate didn't match")) {
                    // A hostname mismatch is detected by message text only; it gets status 4001
                    // but error code 4000.
                    ne = new NetworkException(statusCode <= 0 ? SSL_GENERIC_ERROR : statusCode,
                            context.getString(CommonStrings.ssl_hostname_no_match_error), SSL_CERT_ERROR);
                } else {
                    ne = new NetworkException(statusCode <= 0 ? SSL_GENERIC_ERROR : statusCode,
                            context.getString(CommonStrings.ssl_generic_error), SSL_GENERIC_ERROR);
                }
                ne.initCause(e);
                if (AppLog.level <= Log.ERROR) {
                    AppLog.error("HttpConnector", "SSL Exception: " + e.getMessage());
                }
                throw sneakyThrow(ne);
            } catch (NetworkException e) {
                // Aborting releases the connection held by the failed attempt before any retry.
                if (request != null) {
                    request.abort();
                }
                // An error-body NetworkException on a POST is thrown on the first attempt without
                // resending the body; other cases retry once.
                if (retryCount > 1 || (errorBody && method == METHOD_POST)) {
                    long endTime = System.currentTimeMillis();
                    // Failure events report size 0 and retries = retryCount - 1.
                    tm.recordNetworkEvent("doHttpRequest", startTime, endTime - startTime, url, 0L,
                            String.valueOf(statusCode), retryCount - 1, null);
                    throw sneakyThrow(e);
                }
                retry = true;
            } catch (IOException e) {
                if (request != null) {
                    request.abort();
                }
                // Any other I/O failure, including a stream or gzip error, gets exactly one retry.
                if (retryCount > 1) {
                    long endTime = System.currentTimeMillis();
                    tm.recordNetworkEvent("doHttpRequest", startTime, endTime - startTime, url, 0L,
                            String.valueOf(statusCode), retryCount - 1, null);
                    throw sneakyThrow(e);
                }
                retry = true;
            } catch (IllegalStateException eee) {
                // Reported with status 123457 and error code 4003, and never retried.
                NetworkException nee = new NetworkException(SSL_ERROR, context.getString(CommonStrings.ssl_routing_error),
                        SSL_ROUTE_ERROR);
                nee.initCause(eee);
                if (AppLog.level <= Log.ERROR) {
                    AppLog.error("HttpConnector", "IllegalStateException: " + eee.getMessage());
                }
                long endTime = System.currentTimeMillis();
                tm.recordNetworkEvent("doHttpRequest", startTime, endTime - startTime, url, 0L,
                        String.valueOf(statusCode), retryCount - 1, null);
                throw sneakyThrow(nee);
            }

            // After a caught first-attempt failure, retry is true and retryCount is 1, so the loop
            // runs again. A response without an entity leaves retry false and stops here.
            if (!retry || retryCount > 1) {
                break;
            }
        } while (true);

        // Wrapping a null stream gives a stream that reads as empty; closing it calls onClose
        // here.
        ClosingInputStream is = new ClosingInputStream(stream);
        is.setCloseListener(this);

        long timeElapsed = System.currentTimeMillis() - startTime;
        // A first-try success reports 0 retries; a success after a retry reports 1.
        tm.recordNetworkEvent("doHttpRequest", startTime, timeElapsed, url, requestBodySize,
                String.valueOf(statusCode), retryCount - 1, null);

        return is;
    }

    /**
     * Returns a new array with the pair appended: {"X-A","1"} with "text/plain" becomes
     * {"X-A","1","Content-Type","text/plain"}. A null content type returns headers unchanged.
     */
    private static final String[] withContentType(String contentType, String[] headers) {
        if (contentType != null) {
            if (headers != null) {
                // Add the content type to the header objects.
                int headerLength = headers.length;

                String[] fullHeaders = new String[headerLength + 2];

                System.arraycopy(headers, 0, fullHeaders, 0, headerLength);

                fullHeaders[headerLength] = "Content-Type";
                fullHeaders[headerLength + 1] = contentType;
                headers = fullHeaders;
            } else {
                headers = new String[] {"Content-Type", contentType};
            }
        }
        return headers;
    }

    private HttpRequestBase createRequest(String url, int method, String[] headers, byte[] data,
            boolean useExpectContinue, HttpEntity entity) {
        // Stays null for a method value other than the four constants.
        HttpRequestBase request = null;

        if (METHOD_GET == method) {
            request = new HttpGet(url);
        } else if (METHOD_POST == method) {
            request = new HttpPost(url);
        } else if (METHOD_DELETE == method) {
            request = new HttpDelete(url);
        } else if (METHOD_PUT == method) {
            request = new HttpPut(url);
        }

        if (request != null) {
            HttpProtocolParams.setUseExpectContinue(request.getParams(), useExpectContinue);
            // The fixed headers and User-Agent are set before the caller's headers, so callers can
            // replace any of them.
            request.setHeader("Cache-Control", "no-cache, no-transform");
            request.setHeader("Accept-Encoding", "gzip");
            request.setHeader("Accept", "*/*");

            if (Utils.isEmptyString(userAgent)) {
                request.setHeader("User-Agent", defaultUserAgent);
            } else {
                request.setHeader("User-Agent", userAgent);
            }

            // Headers come as name/value pairs.
            if (headers != null) {
                // The array must hold name/value pairs of even length; i advances twice per pass.
                // A pair with a null or empty name, or a null value, is skipped.
                for (int i = 0; i < headers.length; i++) {
                    String name = headers[i];
                    String value = headers[++i];

                    if (name != null && name.length() > 0 && value != null) {
                        request.setHeader(name, value);
                    }
                }
            }

            // Only POST and PUT carry a body; a supplied entity takes precedence over data, and
            // GET or DELETE ignore both.
            if (data != null) {
                if (METHOD_POST == method) {
                    ((HttpPost) request).setEntity(entity == null ? new ByteArrayEntity(data) : entity);
                } else if (METHOD_PUT == method) {
                    ((HttpPut) request).setEntity(entity == null ? new ByteArrayEntity(data) : entity);
                }
            } else {
                if (entity != null) {
                    if (METHOD_POST == method) {
                        ((HttpPost) request).setEntity(entity);
                    } else if (METHOD_PUT == method) {
                        ((HttpPut) request).setEntity(entity);
                    }
                }
            }
        }

        return request;
    }

    private HttpResponse execute(HttpRequestBase request) {
        HttpResponse response;

        // Custom params are passed only when some override is positive; DefaultNetworkApi applies
        // them only when it creates its client.
        if (connectionTimeout > 0 || soTimeout > 0 || bufferSize > 0) {
            // We have a timeout to set.
            BasicHttpParams params = new BasicHttpParams();
            if (connectionTimeout > 0) {
                HttpConnectionParams.setConnectionTimeout(params, connectionTimeout);
            }
            if (soTimeout > 0) {
                HttpConnectionParams.setSoTimeout(params, soTimeout);
            }
            if (bufferSize > 0) {
                HttpConnectionParams.setSocketBufferSize(params, bufferSize);
            }
            response = api.executeWithParams(params, request);
        } else {
            // Default network timeouts.
            response = api.execute(request);
        }
        return response;
    }

    /**
     * Called by every returned stream after it closes; does nothing.
     */
    @Override
    public void onClose() {
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast lets a checked exception be thrown where T is inferred as a runtime
        // type. The declared return type lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
