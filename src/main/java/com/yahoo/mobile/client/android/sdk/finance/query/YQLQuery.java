package com.yahoo.mobile.client.android.sdk.finance.query;

import android.content.res.AssetManager;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.Cache;
import com.android.volley.ParseError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.stream.JsonReader;
import com.yahoo.mobile.client.android.sdk.finance.model.InvalidItemException;
import com.yahoo.mobile.client.android.sdk.finance.model.Validatable;
import com.yahoo.mobile.client.android.sdk.finance.network.FinanceClient;
import com.yahoo.mobile.client.android.sdk.finance.util.DebugLog;
import com.yahoo.mobile.client.android.sdk.finance.util.StringUtils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.StringReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

/**
 * A generic super-class query that deserializes model objects delivered by the endpoint.
 *
 * The response format generally looks like:
 * <code>
 * {
 *     "query":{
 *         "count":2,
 *         "created":"...",
 *         "lang":"...",
 *         "results":{
 *             "item":[ {...}, {...} ]
 *         }
 *     }
 * }
 * </code>
 *
 * Implementations thus need to provide only how to parse a single item class T.  This base class
 * deals with parsing the other fields and stitching together all the items.
 *
 * A Query instance is also responsible for delivering its successful response to a listener.
 */
public abstract class YQLQuery<T> extends Request<String> {

    protected long serverTimeMS = 0;
    protected long clientTimeMS = 0;

    /**
     * Gets both results and errors, since no Volley error listener is registered.
     */
    private final YQLItemReceiver<T> receiver;

    private final long softTTLMS, hardTTLMS;
    private boolean respondedFromCache;

    /**
     * Create a YqlQuery.
     *
     * @param receiver A callback to respond to.
     * @param tag A reference to some object to associate with this query.  This is used by the
     *            library as a granule to represent groups of queries.  Use null if you don't care.
     * @param method The HTTP method
     * @param url The URL to query.
     */
    protected YQLQuery(YQLItemReceiver<T> receiver, Object tag, int method, String url, long softTTLMS, long hardTTLMS) {
        // Errors bypass the Volley listener; deliverError below sends them to the receiver.
        super(method, url, null /* errorListener - we will deliver errors directly */);
        this.receiver = receiver;
        this.softTTLMS = softTTLMS;
        this.hardTTLMS = hardTTLMS;

        setTag(tag);
        // Caching is on if either TTL is positive. A query with both TTLs at 0 or less is never
        // cached.
        setShouldCache(softTTLMS > 0 || hardTTLMS > 0);

        // Assumes a cached answer until the "network-http-complete" marker arrives in addMarker.
        respondedFromCache = shouldCache();
    }

    /**
     * Enqueue this into a queue for execution with OAuth.
     */
    public final void enqueue() {
        FinanceClient.sharedInstance.enqueueOAuthGet(this);
    }

    /**
     * Feeds an asset file straight to deliverResponse, skipping the network and
     * parseNetworkResponse, so clientTimeMS and serverTimeMS keep their current values (0 on a
     * fresh query). Any read or parse exception goes to the receiver's onError.
     */
    public final void mock(AssetManager assetManager) {
        final String mockedResponseFilename = mockFilename();
        DebugLog.d("Mocking response from " + mockedResponseFilename);

        try {
            InputStream mockIn;
            mockIn = assetManager.open(mockedResponseFilename);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (;;) {
                int bytesRead = mockIn.read(buffer, 0, buffer.length);
                // read returns -1 at end of stream. A zero-byte read also ends the copy.
                if (bytesRead <= 0) {
                    break;
                }
                out.write(buffer, 0, bytesRead);
            }
            mockIn.close();
            deliverResponse(new String(out.toByteArray(), StringUtils.UTF_8));
        } catch (Exception e) {
            receiver.onError(this, e);
        }
    }

    /**
     * Generates the filename of the mocked response, so that subclasses can name them
     * according to whatever arguments are passed in to them.
     *
     * @return the filename in the assets directory containing the response to mock
     */
    protected abstract String mockFilename();

    /**
     * Parses the response into validated items and delivers them, or the failure, to the receiver.
     */
    @Override
    protected void deliverResponse(String response) {
        final List<T> matches = new ArrayList<>();
        final JsonReader reader = new JsonReader(new StringReader(response));
        final YQLItemIterator itemIterator = new YQLItemIterator(reader);
        // Items that fail validation are logged and dropped; the rest are still delivered.
        boolean invalid = false;
        Exception failure = null;
        try {
            while (itemIterator.each()) {

                for (T t : parse(reader, clientTimeMS)) {
                    try {
                        ((Validatable) t).validate();
                        matches.add(t);
                    } catch (InvalidItemException e) {
                        DebugLog.e(e.toString());
                        invalid = true;
                    }
                }
            }
        } catch (Exception e) {
            failure = e;
            invalid = true;
        }

        if (matches.isEmpty() | invalid) {
            DebugLog.d("Response: " + response);
        }

        // onReceive runs when there are matches or no failure. An empty success still gets an
        // empty list, and a partial failure gets both onReceive and onError.
        if (matches.size() > 0 || failure == null) {
            // Uses the response's own created time when one was read, else the time from the cache
            // headers.
            receiver.onReceive(this, matches, clientTimeMS, itemIterator.createdTimeMS != 0 ? itemIterator.createdTimeMS : serverTimeMS);
        }
        if (failure != null) {
            DebugLog.e(failure.toString());
            for (StackTraceElement e:failure.getStackTrace()) {
                DebugLog.e(e.toString());
            }
            receiver.onError(this, failure);
        }
    }

    @Override
    public final void deliverError(VolleyError error) {
        receiver.onError(this, error);
    }

    @Override
    /*
     * Reads the body and stamps the cache entry with the soft and hard TTLs,
     * counted from the client time.
     */
    protected final Response<String> parseNetworkResponse(NetworkResponse response) {
        try {
            long now = System.currentTimeMillis();
            String parsed = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
            Cache.Entry entry = HttpHeaderParser.parseCacheHeaders(response);
            if (entry == null) {
                clientTimeMS = now;
                return Response.success(parsed, null);
            }
            serverTimeMS = entry.serverDate;
            // For an answer served from cache, the TTLs count from serverTimeMS rather than now.
            // Example: clientTimeMS 1000 with softTTLMS 60000 and hardTTLMS 300000 stamps 61000
            // and 301000.
            clientTimeMS = respondedFromCache ? serverTimeMS : now;
            entry.softTtl = clientTimeMS + softTTLMS;
            entry.ttl = clientTimeMS + hardTTLMS;
            return Response.success(parsed, entry);
        } catch (UnsupportedEncodingException e) {
            return Response.error(new ParseError(e));
        }
    }

    protected abstract Iterable<T> parse(JsonReader reader, long clientTimeMS);

    @Override
    public final void addMarker(String tag) {
        super.addMarker(tag);
        // The only point where respondedFromCache is cleared, so parseNetworkResponse then stamps
        // with the current time.
        if (tag.equals("network-http-complete")) {
            // No longer responded from cache
            respondedFromCache = false;
        }
    }
}
