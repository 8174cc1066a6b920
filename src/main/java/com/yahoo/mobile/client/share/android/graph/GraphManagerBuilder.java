package com.yahoo.mobile.client.share.android.graph;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.yahoo.mobile.client.android.snoopy.Tracker;
import com.yahoo.mobile.client.share.android.ads.core.Logger;

/**
 * Collects the settings of a GraphManager.
 */
public class GraphManagerBuilder {

    Context context;
    String apiKey;
    RequestQueue requestQueue;
    long initialDelay;
    int jitter;
    int environment;
    boolean debug;
    boolean secure;
    Tracker snoopy;
    Logger logger;
    int maxAttempts = 1;

    public GraphManager build() {
        if (context == null || requestQueue == null || logger == null || snoopy == null) {
            throw new IllegalArgumentException("context, request queue, logger and snoopy are required");
        }
        return new GraphManager(this);
    }

    public GraphManagerBuilder setContext(Context context) {
        this.context = context;
        return this;
    }

    public GraphManagerBuilder setApiKey(String apiKey) {
        this.apiKey = apiKey;
        return this;
    }

    public GraphManagerBuilder setRequestQueue(RequestQueue requestQueue) {
        this.requestQueue = requestQueue;
        return this;
    }

    public GraphManagerBuilder setInitialDelay(long initialDelay) {
        this.initialDelay = initialDelay;
        return this;
    }

    /** @param jitter the most the delay grows, in percent */
    public GraphManagerBuilder setJitter(int jitter) {
        this.jitter = jitter;
        return this;
    }

    public GraphManagerBuilder setEnvironment(int environment) {
        this.environment = environment;
        return this;
    }

    /** @param debug true to run whether or not the schedule says it is due */
    public GraphManagerBuilder setDebug(boolean debug) {
        this.debug = debug;
        return this;
    }

    public GraphManagerBuilder setSecure(boolean secure) {
        this.secure = secure;
        return this;
    }

    public GraphManagerBuilder setSnoopy(Tracker snoopy) {
        this.snoopy = snoopy;
        return this;
    }

    public GraphManagerBuilder setLogger(Logger logger) {
        this.logger = logger;
        return this;
    }

    public GraphManagerBuilder setMaxAttempts(int maxAttempts) {
        this.maxAttempts = maxAttempts;
        return this;
    }
}
