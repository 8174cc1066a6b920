/*
 * Runnable that calls the builder's responseCallback with one JSON response.
 * ThreadedResponseListener starts it on a new thread.
 */
package com.yahoo.doubleplay.io.request;

import org.json.JSONObject;

class ResponseDispatcher implements Runnable {

    final ThreadedResponseListener listener;
    final JSONObject response;

    ResponseDispatcher(ThreadedResponseListener listener, JSONObject response) {
        this.listener = listener;
        this.response = response;
    }

    @Override
    public void run() {
        // responseCallback is read when the thread runs, not when the request is built.
        listener.builder.responseCallback.onResponse(response);
    }
}
