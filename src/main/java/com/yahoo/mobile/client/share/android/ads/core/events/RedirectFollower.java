/*
 * Walks a chain of HTTP redirects with Volley, one request per hop, until a response succeeds,
 * fails, loops, or points at a store URL that may be intercepted. Each hop is a CookieRequest that
 * calls back into this object, and a Location header on an error response sets the next URL and
 * triggers another fetch. Every outcome, success included, is reported to the RetryCallback held
 * in errorHandler as a status code and a string. The object is mutable and reusable: start and
 * restart reset the visited set and the counters before the first fetch.
 */
package com.yahoo.mobile.client.share.android.ads.core.events;

import android.net.Uri;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.Response;
import com.yahoo.mobile.client.share.android.ads.core.BiCallback;
import com.yahoo.mobile.client.share.android.ads.core.Logger;
import com.yahoo.mobile.client.share.android.ads.core.util.AdUrlMacros;

import java.net.URL;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.http.Header;

/**
 * Follows the redirects of a URL in order to get to the final URL,
 * optionally intercepting app store URLs on the way.
 */
public class RedirectFollower implements Response.ErrorListener, Response.Listener {
    private static final Set<String> jsonTypes;
    static {
        jsonTypes = new HashSet<String>();
        jsonTypes.add("application/json");
        jsonTypes.add("application/javascript");
    }

    private static final BiCallback<Integer, String> fallbackParser;
    static {
        // Substituted when the constructor receives a null parser callback.
        fallbackParser = new NoOpCallback();
    }
    
    private RequestQueue requestQueue;
    private boolean interceptEnabled;
    List<Header> headers;
    Logger logger;
    private URL url;
    BiCallback<Integer, String> parser;
    int redirectCount;
    int retryCount;
    String cookie;
    /**
     * Redirect targets seen in the current run; a repeat ends the run.
     */
    private final Set<String> visitedUrls = new HashSet<String>();
    
    private BiCallback<Integer, String> errorHandler;
    
    private com.yahoo.mobile.client.share.android.ads.core.AdSource adRequest;
    
    public RedirectFollower(com.yahoo.mobile.client.share.android.ads.core.AdContext adContext, 
            URL startUrl, 
            List<Header> headerList, 
            boolean enableIntercept, 
            BiCallback<Integer, String> parserCallback,
            com.yahoo.mobile.client.share.android.ads.core.AdSource request) {
        
        url = startUrl;
        headers = headerList;
        interceptEnabled = enableIntercept;
        parser = parserCallback;
        adRequest = request;
        
        logger = adContext.getLogger();
        requestQueue = adContext.getRequestQueue();
        cookie = adContext.getCookie();
        
        // The context fields are read before this check, but a null start URL is still rejected
        // before any request is made.
        if (url == null) {
            throw new IllegalArgumentException("startURL cannot be null");
        }
        
        if (parser == null) {
            parser = fallbackParser;
        }
        
        redirectCount = 0;
        retryCount = 0;
        
        this.errorHandler = new RetryCallback(this);
    }    
    
    /**
     * Like start, but seeds retryCount with the given value instead of 0.
     */
    public void restart(int newRetryCount) {
        redirectCount = 0;
        visitedUrls.clear();
        retryCount = newRetryCount;
        fetch(false);
    }
    
    public void start() {
        redirectCount = 0;
        visitedUrls.clear();
        retryCount = 0;
        fetch(false);
    }
    
    /**
     * usePost is false for the first request and true for every hop after a redirect.
     */
    private void fetch(boolean usePost) {
        logger.logInfo("ymad2-furl", "[start] Starting: " + this.url);
        String urlStr = this.url.toString();
        
        FollowRequest fr = null;
        try  {
            fr = new CookieRequest(this, urlStr, this, this, usePost);
            logger.logInfo("ymad2-furl", "[start] request: " + fr);
            if (fr != null) {
                fr.setRetryPolicy(new DefaultRetryPolicy());
                // Caching is off, so each hop goes to the network and its redirect is seen afresh.
                fr.setShouldCache(false);

                // put adunit id into request
                if (adRequest != null) {
                    // Tagging with the ad unit id lets the requests for that unit be found by tag,
                    // for example with RequestQueue.cancelAll.
                    fr.setTag(adRequest.getAdUnit().getUnitId());
                }
                requestQueue.add(fr);
            }
        } catch (IllegalArgumentException e) {
            logger.logError("ymad2-furl", e.getMessage(), e);
            // Construction or queueing failures are reported as status -1 with no message, the
            // same shape as a bad redirect target.
            this.errorHandler.onResult(-1, null);            
        }
        catch (RuntimeException e) {
            logger.logError("ymad2-furl", e.getMessage(), e);
            this.errorHandler.onResult(-1, null);            
        }
    }
    
    
    @Override
    public void onErrorResponse(VolleyError err) {
        String location = null;
        // A redirect arrives here as an error response whose headers carry Location.
        if ((err.networkResponse != null) && (err.networkResponse.headers != null)) {
            //get location from header
            location = err.networkResponse.headers.get("Location");
        }
        if (location != null) {
            Uri redirectUri = Uri.parse(location);
            // Only Play hosts over http(s) and market: URIs qualify; the store URL is handed back
            // with the redirect's status code instead of being fetched.
            if (interceptEnabled && StoreIntents.isInterceptable(redirectUri)) {
                logger.logWarning("ymad2",
                        "[onErrorResponse] Intercept URL: " + location);
                errorHandler.onResult(err.networkResponse.statusCode, location);
            } else {
                logger.logWarning("ymad2",
                        "[onErrorResponse] Redirect URL: " + location);
    
                // a redirect target that doesn't parse as a URL is reported as a failure
                url = AdUrlMacros.toUrl(location);
                // Set.add returns false for a repeat. The start URL is never recorded, so a chain
                // A, B, A, B fetches A a second time and stops at the second B.
                if (url != null && !visitedUrls.add(url.toString())) {
                    logger.logDebug("ymad2",
                            "[onErrorResponse] Redirect URL already visited: " + location);
                    errorHandler.onResult(-1, null);
                    return;
                }
                if (url != null) {
                    fetch(true);
                } else {
                    logger.logDebug("ymad2",
                            "[onErrorResponse] Redirect URL is a bad URL: " + location);
    
                    errorHandler.onResult(-1, null);
                    return;
                }
            }
        } else {
            // Without a Location header, the HTTP status and response text are reported. With no
            // response at all, such as after a timeout, -1 and the error text are reported.
            if (err.networkResponse != null) {
                logger.logWarning("ymad2",
                        "[onErrorResponse] Error " + err.networkResponse.statusCode + ": " + err.networkResponse.toString());
                errorHandler.onResult(err.networkResponse.statusCode, err.networkResponse.toString());
            } else {
                logger.logWarning("ymad2",
                        "[onErrorResponse] Error: " + err.toString());

                errorHandler.onResult(-1, err.toString());
            }
        }
    }

    @Override
    public void onResponse(Object response) {
        // The request is expected to deliver a String; the body itself is not used.
        String s = (String) response;
        onSuccess(s);
    }

    public void onSuccess(String responseText) {
        logger.logWarning("ymad2-furl",
                "[onResponse] Success, response = " + url.toString());
        // Success reports 200 together with the last URL fetched, which is the end of the redirect
        // chain.
        errorHandler.onResult(200, url.toString());
    }
}
