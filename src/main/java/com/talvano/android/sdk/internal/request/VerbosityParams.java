/*
 * Builds the SystemParameters object of the client JSON. It stays empty until a Verbosity entry is
 * set; then all entries, Verbosity included, are nested under SystemParam.
 */
package com.talvano.android.sdk.internal.request;

import com.talvano.android.sdk.internal.model.JsonMap;
import com.talvano.android.sdk.internal.util.JsonHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class VerbosityParams extends JsonMap {

    final ClientInfo clientInfo;

    VerbosityParams(ClientInfo clientInfo) {
        super();
        this.clientInfo = clientInfo;
    }

    /**
     * Convert this object into the JSON format.
     */
    @Override
    public JSONObject toJson() throws JSONException {
        String string = get("Verbosity");
        JSONObject json = new JSONObject();
        // An empty or missing Verbosity suppresses every other entry too.
        if (!JsonHelper.isEmpty(string)) {
            JSONObject params = super.toJson();
            json.put("SystemParam", params);
        }
        return json;
    }
}
