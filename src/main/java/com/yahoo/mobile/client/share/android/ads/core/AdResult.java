/*
 * Outcome of one request: an error, a response or both, tagged with the request id, readable
 * through getters and a debug string.
 */
package com.yahoo.mobile.client.share.android.ads.core;

public class AdResult
{
    private AdError failure;
    private AdResponse response;
    private String requestId;
    
    // Accessors
    public AdError getFailure()
    {
        return failure;
    }

    public AdResponse getResponse()
    {
        return response;
    }
    
    public AdResult(AdError e, AdResponse r, String requestId)
    {
        failure = e;
        response = r;
        this.requestId = requestId;
    }

    @Override
    public String toString()
    {
        // Null parts print as the text null, so the string can always be built.
        return "{AdResult[rid=" + requestId + ", e=" + failure + ",r=" + response + " ]}";
    }
}
