/*
 * Base for generators of deferred content requests. request() combines a subclass's createRequest
 * with a new DeferredErrorListener. Every subclass here builds its ContentRequest with the shared
 * requestCallback. parseResponse and saveMetadata are helpers for subclasses: they turn a response
 * into a ContentResponse and copy ccode and request_id into StreamAnalytics.
 */
package com.yahoo.doubleplay.request;

import com.yahoo.doubleplay.exception.ApiException;
import com.yahoo.doubleplay.io.response.ContentRequest;
import com.yahoo.doubleplay.io.response.ErrorCallback;
import com.yahoo.doubleplay.io.response.SuccessCallback;
import com.yahoo.doubleplay.model.content.ContentResponse;
import com.yahoo.mobile.client.share.crashmanager.CrashManager;
import com.yahoo.mobile.client.share.logging.AppLog;
import com.yahoo.mobile.common.tracking.StreamAnalytics;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class DeferredRequestGenerator {
    /**
     * Created once per generator instance; DeferredRequestCallback's onSuccess does nothing.
     */
    protected final SuccessCallback requestCallback = new DeferredRequestCallback(this);

    public ContentRequest request(SuccessCallback callback) {
        // Creates a fresh error listener on each call. Subclasses can override createErrorListener
        // to change how failures are handled.
        return createRequest(callback, createErrorListener());
    }

    protected ErrorCallback createErrorListener() {
        return new DeferredErrorListener(this);
    }

    protected ContentResponse parseResponse(JSONObject response) {
        ContentResponse contentResponse = ContentResponse.fromJson(response);
        saveMetadata(response);
        // Null or empty contents are reported silently, but the response is still returned, so
        // callers must check the contents themselves.
        if (contentResponse.getContents() == null || contentResponse.getContents().isEmpty()) {
            CrashManager.handleSilentExceptionGlobal(new ApiException("NewsFeed object built from deferred response does not contain valid contents"));
        }
        return contentResponse;
    }

    protected void saveMetadata(JSONObject response) {
        try {
            // Only the first entry of meta.result is read. Each of ccode and request_id is set
            // only when its key is present.
            if (response.has("meta")) {
                JSONObject meta = response.getJSONObject("meta");
                if (meta != null && meta.has("result")) {
                    JSONArray result = meta.getJSONArray("result");
                    if (result != null && result.length() > 0) {
                        JSONObject obj = result.getJSONObject(0);
                        if (obj != null) {
                            if (obj.has("ccode")) {
                                StreamAnalytics.setCcode(obj.getString("ccode"));
                            }
                            if (obj.has("request_id")) {
                                StreamAnalytics.setRid(obj.getString("request_id"));
                            }
                        }
                    }
                }
            }
        } catch (JSONException e) {
            // Malformed meta is logged and not rethrown, so missing analytics fields never stop
            // the parse.
            AppLog.error("DeferredRequestGenerator", String.format("Unable to gather ccode and request_id: %s", e.getMessage()));
        }
    }

    public abstract ContentRequest createRequest(SuccessCallback callback, ErrorCallback errorListener);
}
