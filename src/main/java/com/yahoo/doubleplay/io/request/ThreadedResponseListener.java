/*
 * Volley success listener used when a response callback is set. Each response starts a new Thread
 * that runs a ResponseDispatcher, so one thread is created per response and the callback runs off
 * Volley's delivery thread.
 */
package com.yahoo.doubleplay.io.request;

import com.android.volley.Response;

import org.json.JSONObject;

class ThreadedResponseListener implements Response.Listener {

    final RequestBuilder builder;

    ThreadedResponseListener(RequestBuilder builder) {
        this.builder = builder;
    }

    @Override
    public void onResponse(Object response) {
        // The raw Listener type receives Object, and the response is cast to the JSONObject that
        // the request produces.
        deliverOnThread((JSONObject) response);
    }

    public void deliverOnThread(JSONObject response) {
        new Thread(new ResponseDispatcher(this, response)).start();
    }
}
