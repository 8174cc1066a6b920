package com.yahoo.doubleplay.io.response;

import com.android.volley.VolleyError;

import org.jdeferred.DoneCallback;
import org.jdeferred.FailCallback;
import org.json.JSONObject;

/**
 * Receives either a JSON result or an error of a deferred request and hands
 * it to the subclass.
 */
public abstract class ContentResponseHandler implements DoneCallback<JSONObject>, FailCallback {

    @Override
    public void onFail(Object response) {
        // The cast throws ClassCastException if the value passed here is not a VolleyError.
        handleError((VolleyError) response);
    }

    public abstract void onDone(JSONObject response);
    public abstract void handleError(VolleyError error);
}
