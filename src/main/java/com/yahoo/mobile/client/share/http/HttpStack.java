/*
 * Declares the contract for an HTTP layer: it executes Apache HttpClient requests, optionally
 * under caller-supplied parameters, and reports network availability and connection type for a
 * given Android context.
 */
package com.yahoo.mobile.client.share.http;

import android.content.Context;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.params.HttpParams;

/**
 * Interface to be implemented by an HTTP stack.
 */
public interface HttpStack {
    
    public HttpResponse execute(HttpRequestBase request);
    public HttpResponse executeWithParams(HttpParams params, HttpRequestBase request);
    
    public boolean isAvailable(Context context);
    
    public int getConnectionType(Context context, boolean preferWifi);
    
}
