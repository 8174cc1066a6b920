/*
 * Turns a raw server reply into one typed response. A reply with a result object is unwrapped and
 * checked for a nonzero result code. It is then dispatched on its type string to an agent or
 * driver response. A reply carrying asrResult at the top level becomes an AsrResponse directly.
 * Each typed getter returns the response only when it has that class, and null otherwise.
 */
package com.talvano.android.sdk.internal.model;

import android.util.Log;

import com.talvano.android.sdk.api.ModelType;
import com.talvano.android.sdk.internal.util.JsonHelper;

import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public final class ResponseModel {
    private JSONObject resultJson;
    private BaseResponse response;
    

    public ResponseModel() {
    }

    public ResponseModel(JSONObject json) throws JSONException {
        if (json.has("result"))
            resultJson = json.getJSONObject("result");
        else if (json.has("asrResult")) {
            resultJson = json;
            response = new AsrResponse(resultJson);
            // we're done now
            return;
        }
        JSONObject jsonResultCode = JsonHelper.optJSONObject(resultJson, "resultCode");
        // A nonzero code wins over the type: value "0" continues to the type dispatch, while "5"
        // or "0x10" builds an ErrorResponse.
        if (jsonResultCode != null && Long.decode(jsonResultCode.getString("value")) != 0L) {
            response = new ErrorResponse(resultJson);
        } else {
            String type = JsonHelper.optString(resultJson, "type");
            ModelType responseType = ModelType.UNKNOWN;
            
            // Matching is exact and case-sensitive: "Agent Response" gives AGENT, "Driver Request"
            // gives DRIVER, and anything else stays UNKNOWN.
            if (type.compareTo("Agent Response") == 0)
                responseType = ModelType.AGENT;
            else if (type.compareTo("Driver Request") == 0)
                responseType = ModelType.DRIVER;
            
            switch (responseType) {
                case AGENT:
                    response = new AgentResponse(resultJson);
                    break;
                case DRIVER:
                    response = new DriverRequest(resultJson);
                    break;
                default:
                    Log.e("VB::SDK::ResponseModel", "Invalid Response Type: " + type);
                    break;
            }
            // An unknown type is logged above and then rejected here with
            // IllegalArgumentException, so reaching the end of this branch means response is set.
            if (response == null) {
                throw new IllegalArgumentException("VB::SDK::ResponseModel- Invalid Response Type: " + type);
            }
        }
    }
    
    public final BaseResponse getResponse() { return response; }
    
    public final AgentResponse getAgentResponse() {
        return ((response instanceof AgentResponse)) ? (AgentResponse)response : null;
    }

    public final DriverRequest getDriverRequest() {
        return ((response instanceof DriverRequest)) ? (DriverRequest)response : null;
    }
    
    public final AsrResponse getAsrResponse() {
        return ((response instanceof AsrResponse)) ? (AsrResponse)response : null;
    }

    public final ErrorResponse getErrorResponse() {
        return ((response instanceof ErrorResponse)) ? (ErrorResponse)response : null;
    }
    
    /**
     * Needs a response; the no-argument constructor leaves it null, and the two getters below
     * handle that case by returning -1 and null.
     */
    public final ModelType getType() { return response.getType(); }
    public final long getResultCode() { return response == null ? -1L : response.getResultCode(); }
    public final UUID getClientRequestId() { return response == null ? null : response.getClientRequestId(); }

 
    /**
     * Sets the conversation cookie appropriately.
     */
    public final void setCookie(String cookie) {
        Log.d("VB::SDK::ResponseModel", "setCookie(" + cookie + ")");
        // The context is null after a nonzero result code or when the client object was missing;
        // in that case the cookie is not stored anywhere.
        final ConversationContext context = response.getContext();
        if (null != context)
            context.setCookie(cookie);
    }


}
