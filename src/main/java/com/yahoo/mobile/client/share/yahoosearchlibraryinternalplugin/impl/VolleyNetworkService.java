/*
 * Runs HTTP requests on Volley with one RequestQueue per caller tag; each queue is created and
 * started on first use and kept for the service's lifetime. Each execute call builds a
 * TypedRequest whose listeners forward to the caller's ResponseCallback. It returns a fresh
 * RequestTag, which is the handle that cancel takes.
 */
package com.yahoo.mobile.client.share.yahoosearchlibraryinternalplugin.impl;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.yahoo.mobile.client.share.search.api.RequestExecutor;
import com.yahoo.mobile.client.share.search.api.ResponseCallback;
import com.yahoo.mobile.client.share.search.api.ResponseParser;

import java.util.HashMap;
import java.util.Map;

public class VolleyNetworkService implements RequestExecutor {

    /**
     * Keyed by the tag string given to execute; queues are never removed.
     */
    private Map<String, RequestQueue> requestQueues = new HashMap<String, RequestQueue>();
    private Context context;

    public VolleyNetworkService(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public <T> Object execute(String url, int method, Map<String, String> headers, byte[] body,
            ResponseCallback<T> callback,
            ResponseParser<T> parser, int timeoutMs, String tag) {
        RequestQueue requestQueue = requestQueues.get(tag);
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(context);
            requestQueue.start();
            requestQueues.put(tag, requestQueue);
        }
        ErrorResponseListener errorListener = new ErrorResponseListener(this,
                callback);
        SuccessResponseListener responseListener = new SuccessResponseListener(this,
                callback);

        TypedRequest<?> request = new TypedRequest<T>(method, url, responseListener,
                errorListener, parser);
        if (headers != null) {
            request.setHeaders(headers);
        }
        if (body != null) {
            request.setBody(body);
        }
        // A new handle per call, so two requests under the same tag string still get distinct
        // handles.
        RequestTag maskedTag = new RequestTag();
        maskedTag.url = tag;

        request.setTag(maskedTag);
        // One retry with backoff multiplier 1.0: for timeoutMs 5000 the first attempt waits 5000
        // ms, then the timeout grows by itself times 1.0, so the retry waits 10000 ms.
        request.setRetryPolicy(new DefaultRetryPolicy(timeoutMs, 1, 1.0F));
        requestQueue.add(request);

        return maskedTag;
    }

    @Override
    public void cancel(Object tag) {
        // A handle of any other type is ignored.
        if (tag instanceof RequestTag) {
            RequestTag typedTag = (RequestTag) tag;

            // Volley's cancelAll(Object) matches tags by identity and RequestTag defines no
            // equals, so only the request tagged with this exact handle is cancelled, not others
            // sharing the queue.
            requestQueues.get(typedTag.url).cancelAll(typedTag);
        }
    }

}
