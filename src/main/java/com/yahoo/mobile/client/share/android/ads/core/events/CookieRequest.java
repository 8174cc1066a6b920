/*
 * Builds a Volley request whose headers are the redirect follower's stored headers plus, for hosts
 * in one domain, that follower's cookie. getHeaders copies the headers first and then calls
 * addCookieHeader. The constructor hands the URL, listeners and priority flag to FollowRequest,
 * which parses the response.
 */
package com.yahoo.mobile.client.share.android.ads.core.events;

import com.android.volley.Response;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.http.Header;

import com.yahoo.mobile.client.share.android.ads.core.util.StringUtils;

class CookieRequest extends FollowRequest {

    /**
     * Kept here as well as in FollowRequest.follower because getHeaders and addCookieHeader read
     * its headers, cookie and logger.
     */
    final RedirectFollower redirectFollower;

    @Override
    public Map<String, String> getHeaders()
    {
        Map<String, String> map = new HashMap<String, String>();
        if(redirectFollower.headers != null)
        {
            Header header;
            // Headers are keyed by name, so when two headers share a name the later one's value
            // wins.
            for(Iterator<Header> iterator = redirectFollower.headers.iterator(); iterator.hasNext(); map.put(header.getName(), header.getValue()))
                header = (Header)iterator.next();

        }
        // Runs after the copy, so a stored header named Cookie is replaced whenever the cookie is
        // added.
        addCookieHeader(map);
        return map;
    }

    protected void addCookieHeader(Map<String, String> map)
    {
        try
        {
            // A parse or runtime failure is logged and returns early, leaving the map without a
            // cookie and skipping the closing warning.
            URI uri = new URI(getUrl());
            if(uri != null)
            {
                // The host must equal the domain or end with a dot followed by it, so a host that
                // only ends in the same letters without the dot gets no cookie.
                String s1 = uri.getHost();
                // The cookie is only sent to yahoo.com hosts
                if(s1 != null && (s1.equals("yahoo.com") || s1.endsWith(".yahoo.com")))
                    if(!StringUtils.isEmpty(redirectFollower.cookie))
                        map.put("Cookie", redirectFollower.cookie);
            }
        }
        catch(URISyntaxException urisyntaxexception)
        {
            redirectFollower.logger.logError("ymad2-furl", (new StringBuilder()).append("[followURL] error with url: ").append(urisyntaxexception.getMessage()).toString(), urisyntaxexception);
            return;
        }
        catch(RuntimeException runtimeexception)
        {
            redirectFollower.logger.logError("ymad2-furl", (new StringBuilder()).append("[followURL] re with url: ").append(runtimeexception.getMessage()).toString(), runtimeexception);
            return;
        }
        redirectFollower.logger.logWarning("ymad2-furl", (new StringBuilder()).append("[followURL] Starting -> bc: ").append(redirectFollower.cookie).toString());
        return;
    }

    CookieRequest(RedirectFollower redirectfollower, String s, Response.Listener responseListener,
            Response.ErrorListener errorListener, boolean flag)
    {
        super(redirectfollower, s, responseListener, errorListener, flag);
        redirectFollower = redirectfollower;
    }
}
