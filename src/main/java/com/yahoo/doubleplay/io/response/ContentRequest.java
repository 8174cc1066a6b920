/*
 * Response handler that parses a successful JSON result in the background with ParseTask and
 * passes the Tagged result to the success callback. Errors go straight to the error callback.
 */
package com.yahoo.doubleplay.io.response;

import com.android.volley.VolleyError;

import org.json.JSONObject;

public class ContentRequest extends ContentResponseHandler {

    ContentParser parser;
    SuccessCallback successCallback;
    private ErrorCallback errorCallback;

    public ContentRequest(ContentParser parser, SuccessCallback successCallback, ErrorCallback errorCallback) {
        // All three collaborators are required, so a null one fails at construction rather than
        // later inside a callback.
        if(parser == null || successCallback == null || errorCallback == null) {
            throw new IllegalStateException("DeferredContentResponse cannot execute without the required callback objects");
        }

        this.parser = parser;
        this.successCallback = successCallback;
        this.errorCallback = errorCallback;
    }

    @Override
    public void onDone(JSONObject response) {
        // A new task is created for each response because an AsyncTask instance can execute only
        // once.
        new ParseTask(this).execute(response);
    }

    @Override
    public void handleError(VolleyError error) {
        errorCallback.onError(error);
    }
}
