/*
 * Fluent builder that collects URL parts, the HTTP method, listeners, parameters, and retry and
 * cache settings, then turns them into a Volley JsonObjectRequest. build checks that an authority
 * and a listener are set, assembles the URL, and decides where parameters go. Query parameters go
 * into the URL only for GET, while POST and DELETE carry the body map, or failing that the query
 * map, as a JSON body. When a response callback is set, responses go through
 * ThreadedResponseListener, which runs the callback on a new thread.
 */
package com.yahoo.doubleplay.io.request;

import android.net.Uri;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.toolbox.JsonObjectRequest;
import com.yahoo.mobile.common.util.StringUtils;

import java.util.Map;

import org.json.JSONObject;

public class RequestBuilder {

    private String authority;
    private String path;
    private String scheme;
    /**
     * Package-private so ResponseDispatcher can read it. When it is set, it takes precedence over
     * listener.
     */
    Response.Listener<JSONObject> responseCallback;
    private Response.Listener<JSONObject> listener;
    private Response.ErrorListener errorListener;
    private Map<String, String> queryParams;
    private Map<String, Object> bodyParams;
    private RetryPolicy retryPolicy;
    /**
     * Caching is on by default, and HrRequestBuilder turns it off.
     */
    private boolean shouldCache = true;
    /**
     * Starts as GET, and the last use method called decides the final value.
     */
    private int method = Request.Method.GET;

    public RequestBuilder setResponseCallback(Response.Listener<JSONObject> callback) {
        this.responseCallback = callback;
        return this;
    }

    public RequestBuilder setListener(Response.Listener<JSONObject> listener) {
        this.listener = listener;
        return this;
    }

    public RequestBuilder setErrorListener(Response.ErrorListener errorListener) {
        this.errorListener = errorListener;
        return this;
    }

    public RequestBuilder usePost() {
        this.method = Request.Method.POST;
        return this;
    }

    public RequestBuilder useGet() {
        this.method = Request.Method.GET;
        return this;
    }

    public RequestBuilder useDelete() {
        this.method = Request.Method.DELETE;
        return this;
    }

    public RequestBuilder setAuthority(String authority) {
        this.authority = authority;
        return this;
    }

    public RequestBuilder setPath(String path) {
        this.path = path;
        return this;
    }

    public RequestBuilder setQueryParams(Map<String, String> queryParams) {
        this.queryParams = queryParams;
        return this;
    }

    public RequestBuilder setBodyParams(Map<String, Object> bodyParams) {
        this.bodyParams = bodyParams;
        return this;
    }

    public RequestBuilder setRetryPolicy(RetryPolicy policy) {
        this.retryPolicy = policy;
        return this;
    }

    public RequestBuilder setShouldCache(boolean shouldCache) {
        this.shouldCache = shouldCache;
        return this;
    }

    public RequestBuilder setScheme(String scheme) {
        this.scheme = scheme;
        return this;
    }

    public JsonObjectRequest build() {
        validate();
        String url = buildUrl();

        // Stays null for GET, so a GET request never has a body even when bodyParams is set.
        JSONObject params = null;
        if(method == Request.Method.POST || method == Request.Method.PUT || method == Request.Method.DELETE) {
            // bodyParams wins when both maps are set. For example, a POST with query {id=1} and no
            // body map sends {"id":"1"} as its JSON body and no query string.
            if(bodyParams != null) {
                params = new JSONObject(bodyParams);
            } else if(queryParams != null) {
                params = new JSONObject(queryParams);
            }
        }
        JsonObjectRequest request;

        // responseCallback wins, so the plain listener is ignored when both are set.
        if(responseCallback != null) {
            request = new JsonObjectRequest(method,
                    url, params, new ThreadedResponseListener(this), errorListener);
        } else {
            request = new JsonObjectRequest(method,
                    url, params, listener, errorListener);
        }

        // When no policy is set, Volley's default retry policy stays on the request.
        if(retryPolicy != null) {
            request.setRetryPolicy(retryPolicy);
        }

        request.setShouldCache(shouldCache);

        return request;
    }

    /**
     * Fails early with IllegalStateException. Scheme, path and parameters may all be absent.
     */
    private void validate() {
        if(authority == null) {
            throw new IllegalStateException("Builder must set authority.");
        }

        if(responseCallback == null && listener == null) {
            throw new IllegalStateException("Builder must set listener.");
        }
    }

    private String buildUrl() {
        Uri.Builder uriBuilder = new Uri.Builder();
        uriBuilder.authority(authority);
        // HrRequestBuilder can pass a null scheme when the base URL fails to parse; https is used
        // in that case.
        if (scheme != null) {
            uriBuilder.scheme(scheme);
        } else {
            uriBuilder.scheme("https");
        }

        // A blank or null path leaves the URL at the authority root. The path is appended as
        // already encoded, so reserved characters in it are not escaped.
        if(StringUtils.isNotBlank(path)) {
        	uriBuilder.appendEncodedPath(path);
        }

        // For methods other than GET, query parameters either become the JSON body or are dropped
        // when a body map is present.
        if(method == Request.Method.GET && queryParams != null && queryParams.size() > 0) {
            for(Map.Entry<String, String> entry : queryParams.entrySet()) {
                uriBuilder.appendQueryParameter(entry.getKey(), entry.getValue());
            }
        }

        // keep colons unencoded in the final URL
        String url = uriBuilder.build().toString();

        // The replacement covers the whole string, so a query value such as x:y is sent as x:y
        // rather than x%3Ay.
        return url.replace("%3A", ":");
    }
}
