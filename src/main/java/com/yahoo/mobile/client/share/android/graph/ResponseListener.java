package com.yahoo.mobile.client.share.android.graph;

/**
 * Told when a piece of work completes, with its result code and a value.
 */
public interface ResponseListener<S, C, V> {

    void onComplete(S source, C code, V value);
}
