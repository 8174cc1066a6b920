package com.yahoo.mobile.client.share.android.network;

import android.net.Uri;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.RequestFuture;
import com.yahoo.mobile.client.share.android.graph.ApiResult;
import com.yahoo.mobile.client.share.android.graph.GraphContext;

import org.json.JSONObject;

import java.net.URL;
import java.util.Map;
import java.util.concurrent.ExecutionException;

/**
 * Fetches the list of apps to look for. Blocks, so it must not run on the main thread.
 */
public class AppListFetcher extends RequestParams implements Fetchable {

    private final GraphContext session;
    private final URL url;
    private final boolean forceUpdate;

    public AppListFetcher(GraphContext session, URL url, boolean forceUpdate) {
        this.session = session;
        this.url = url;
        this.forceUpdate = forceUpdate;
    }

    @Override
    public ApiResult execute() {
        String listUrl = Uri.parse(url.toString()).buildUpon()
                .appendQueryParameter("app_id", session.getContext().getPackageName())
                .appendQueryParameter("force", String.valueOf(forceUpdate)).build().toString();
        RequestFuture<JSONObject> future = RequestFuture.newFuture();
        GzipJsonRequest request = new GzipJsonRequest(Request.Method.GET, listUrl, null, future, future) {
            @Override
            public Map<String, String> getHeaders() {
                return buildHeaders(session);
            }
        };
        future.setRequest(request);
        session.getRequestQueue().add(request);
        try {
            return new ApiResult(200, null, future.get());
        } catch (ExecutionException e) {
            VolleyError error = (VolleyError) e.getCause();
            int status = error.networkResponse != null ? error.networkResponse.statusCode : -1;
            return new ApiResult(status, error.toString(), null);
        } catch (InterruptedException e) {
            request.cancel();
            Thread.currentThread().interrupt();
            return null;
        }
    }
}
