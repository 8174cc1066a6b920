/*
 * Wraps a Volley request that returns the body of a 200 response as a string and treats every
 * other status as an error. parseNetworkResponse turns the raw response into a string result, and
 * Volley then passes it to deliverResponse, which forwards it to the listener given at
 * construction. A flag chosen at construction raises the request to immediate priority.
 */
package com.yahoo.mobile.client.share.android.ads.core.events;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.UnsupportedEncodingException;

public class FollowRequest extends Request {

    private boolean immediate;
    private final Response.Listener<String> listener;
    final RedirectFollower follower;

    @Override
    protected void deliverResponse(Object obj)
    {
        notifyListener((String)obj);
    }

    public FollowRequest(RedirectFollower redirectfollower, int i, String s, Response.Listener<String> responseListener, Response.ErrorListener errorListener, boolean flag)
    {
        super(i, s, errorListener);
        follower = redirectfollower;
        immediate = false;
        listener = responseListener;
        immediate = flag;
    }

    public FollowRequest(RedirectFollower redirectfollower, String s, Response.Listener<String> responseListener, Response.ErrorListener errorListener, boolean flag)
    {
        // Method 0 is Volley's GET.
        this(redirectfollower, 0, s, responseListener, errorListener, flag);
    }

    protected void notifyListener(String s)
    {
        listener.onResponse(s);
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse networkresponse)
    {
        Response response;
        switch(networkresponse.statusCode)
        {
        // Only 200 succeeds; any other code, 204 or 302 included, becomes an error that carries
        // the NetworkResponse.
        case 200:
            String parsed;
            try {
                // The charset comes from the Content-Type header; if it is not supported, the body
                // is decoded with the platform default charset instead.
                parsed = new String(networkresponse.data, HttpHeaderParser.parseCharset(networkresponse.headers));
            } catch (UnsupportedEncodingException e) {
                parsed = new String(networkresponse.data);
            }
            // Cache headers are parsed so Volley can cache or revalidate the string.
            response = Response.success(parsed, HttpHeaderParser.parseCacheHeaders(networkresponse));
            break;

        default:
            response = Response.error(new VolleyError(networkresponse));
            break;
        }
        return response;
    }

    @Override
    public Request.Priority getPriority()
    {
        Request.Priority priority;
        if(immediate)
            priority = Request.Priority.IMMEDIATE;
        else
            priority = super.getPriority();
        return priority;
    }
}
