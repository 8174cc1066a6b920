/*
 * Volley-facing dispatcher that AdRequest.createDispatcher builds for a request; onResponse casts
 * the response to a JSONObject and passes it to handleResponse. The constructor accepts only a
 * loader AdRequest and throws IllegalArgumentException for any other AdPayload.
 */
package com.yahoo.mobile.client.share.android.ads.core.loader;

import com.android.volley.VolleyError;
import com.yahoo.mobile.client.share.android.ads.core.AdException;
import com.yahoo.mobile.client.share.android.ads.core.AdPayload;

import java.util.Map;

import org.json.JSONObject;

public class SsiRequestDispatcher extends RequestBuilder implements com.yahoo.mobile.client.share.android.ads.core.AdRequest {

    @Override
    public void onResponse(Object response) {
            // A response that is not a JSONObject throws ClassCastException here.
            handleResponse((JSONObject)response);
    }
    
    public SsiRequestDispatcher(AdPayload request) {

       super(request);
       
       if ( !(request instanceof com.yahoo.mobile.client.share.android.ads.core.loader.AdRequest) ) {
          throw new IllegalArgumentException("requst must be instance of " + com.yahoo.mobile.client.share.android.ads.core.loader.AdRequest.class);
       }
       if (true) {
           throw new AdException("SSI Request Dispatcher is not ready to use");
       }
    }

    @Override
    protected void addHeaders(Map<String, String> m) {
    }
    
    public void handleResponse(JSONObject response) {
    }

    @Override
    protected JSONObject buildBody(JSONObject o) {
        return null;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        
    }
    
}
