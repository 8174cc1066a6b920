package com.yahoo.mobile.client.share.android.network;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.yahoo.mobile.client.share.android.graph.ApiResult;
import com.yahoo.mobile.client.share.android.graph.GraphContext;

import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Runs one POST through the session's request queue and makes the caller wait for the answer. The
 * object is both listeners for its own request.
 */
public class BlockingJsonTask extends RequestParams implements Response.ErrorListener,
        Response.Listener<JSONObject>, Fetchable {

    private final Object lock = new Object();
    private boolean waiting = false;
    private ApiResult result;
    GraphContext session;
    private URL url;
    private JSONObject payload;
    private Request<JSONObject> request;

    public BlockingJsonTask(GraphContext config, JSONObject payload, URL url) {
        session = config;
        this.payload = payload;
        this.url = url;
    }

    /**
     * Queues the request and blocks until a response or an error arrives.
     */
    public ApiResult execute() {
        // Building the request replaces the payload field with the merged session parameters.
        request = buildRequest();
        waiting = true;
        session.getRequestQueue().add(request);

        // The loop rechecks the flag, so a callback that already cleared it skips the wait, and a
        // wakeup without a callback keeps waiting.
        synchronized(lock) {
            try {
                while (waiting) {
                    lock.wait();
                }
            } catch(InterruptedException ie) {
                waiting = false;
                // An interrupt returns a fixed 1001 result instead of anything from the server.
                return new ApiResult(1001, "Result post error",
                        null);
            }
        }

        return result;
    }

    private Request<JSONObject> buildRequest() {
        return new SessionJsonRequest(this, Request.Method.POST, url.toString(),
                buildPayload(), this, this);
    }

    private JSONObject buildPayload() {
        payload = super.buildParams(session, payload, true);
        return payload;
    }

    @Override
    public void onErrorResponse(VolleyError error) {

        waiting = false;
        JSONObject reply = null;

        // Stays -1 when the error carries no HTTP response.
        int status = -1;

        NetworkResponse response = error.networkResponse;
        if (response != null) {
            status = response.statusCode;
            byte[] data = response.data;
            try {
                // An error body that is not JSON leaves reply null. The status is still delivered.
                String jsonString = new String(data);
                reply = new JSONObject(jsonString);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            catch (RuntimeException e) {
                e.printStackTrace();
            }

        }

        result = new ApiResult(status, null, reply);

        synchronized(lock) {
            lock.notify();
        }
    }

    @Override
    public void onResponse(JSONObject response) {
        deliverResponse(response);
    }

    public void deliverResponse(JSONObject result) {

        waiting = false;
        // Every successful response is recorded as 200, whatever the actual HTTP code.
        this.result = new ApiResult(200, null, result);

        synchronized(lock) {
            lock.notify();
        }
    }
}
