/*
 * Wraps a single Volley JSON request in a jdeferred promise. A caller creates the builder with an
 * endpoint, may set query and body maps and an authority, then calls execute. execute configures
 * an HrRequestBuilder, enqueues the request and returns the promise at once. The success and error
 * listeners hold the same DeferredObject, so the first Volley callback settles the promise and any
 * later one is ignored.
 */
package com.yahoo.doubleplay.io.request;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.yahoo.mobile.common.net.VolleyQueueManager;

import java.util.Map;

import org.jdeferred.Promise;
import org.jdeferred.impl.DeferredObject;

import org.json.JSONObject;

public class DeferredRequestBuilder {

    private ApiEndpoint endpoint;
    private Map<String, String> queryParams;
    private Map<String, Object> bodyParams;
    private String authority;

    public DeferredRequestBuilder(ApiEndpoint endpoint) {
        this.endpoint = endpoint;
    }

    public void setQueryParams(Map<String, String> queryParams) {
        this.queryParams = queryParams;
    }

    public void setBodyParams(Map<String, Object> bodyParams) {
        this.bodyParams = bodyParams;
    }

    /**
     * Each call creates a new deferred and a new request, so calling execute twice sends two
     * requests. The promise resolves with the response JSON or is rejected with the VolleyError.
     */
    public Promise<JSONObject, VolleyError, Void> execute() {

        DeferredObject<JSONObject, VolleyError, Void> deferred = new DeferredObject<JSONObject, VolleyError, Void>();

        RequestBuilder builder = new HrRequestBuilder();
        // Without an override, the authority read in the HrRequestBuilder constructor stays in
        // place.
        if (authority != null) {
            builder.setAuthority(authority);
        }
        // These listeners replace the default error listener that HrRequestBuilder installs, so
        // failures reach the promise. build validates first, so a missing authority throws
        // IllegalStateException here before anything is queued.
        JsonObjectRequest volleyRequest = applyHttpMethod(builder)
                .setPath(endpoint.getPath())
                .setQueryParams(queryParams)
                .setBodyParams(bodyParams)
                .setListener(newSuccessListener(deferred))
                .setErrorListener(newErrorListener(deferred))
                .build();

        VolleyQueueManager.addToQueue(volleyRequest);
        return deferred.promise();
    }

    // Overrides the authority the default builder takes from the configuration
    public void setAuthority(String authority) {
        this.authority = authority;
    }

    /**
     * POST is checked before DELETE, and any endpoint in neither list falls back to GET. For
     * example, RATE_COMMENT gives POST, DELETE_COMMENT gives DELETE and NEWSFEED_URI gives GET.
     */
    private RequestBuilder applyHttpMethod(RequestBuilder builder) {
        if(requiresPost()) {
            builder.usePost();
        } else if (isDelete()) {
            builder.useDelete();
        } else {
            builder.useGet();
        }
        return builder;
    }

    private boolean requiresPost() {
        return endpoint == ApiEndpoint.CREATE_NEW_COMMENT || endpoint == ApiEndpoint.RATE_COMMENT ||
                endpoint == ApiEndpoint.POLL_POST_DATA || endpoint == ApiEndpoint.REPLY_TO_COMMENT ||
                endpoint == ApiEndpoint.REPORT_COMMENT;
    }

    private boolean isDelete() {
        return endpoint == ApiEndpoint.DELETE_COMMENT;
    }

    private Response.Listener<JSONObject> newSuccessListener(DeferredObject<JSONObject, VolleyError, Void> deferred) {
        return new DeferredSuccessListener(this, deferred);
    }

    private Response.ErrorListener newErrorListener(DeferredObject<JSONObject, VolleyError, Void> deferred) {
        return new DeferredErrorListener(this, deferred);
    }
}
