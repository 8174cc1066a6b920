/*
 * Holds comment-thread metadata for one context, read from a JSON object: a context id, next and
 * previous URIs, an enabled flag and a count. parseJson is the only place fields get values, so
 * until it runs with a non-null object the strings are null, enabled is false and count is 0.
 */
package com.yahoo.doubleplay.model.content;

import android.util.Log;

import com.yahoo.doubleplay.model.Tagged;
import com.yahoo.mobile.common.util.JsonUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class CommentInfo implements Tagged {

    private static final String TAG = CommentInfo.class.getSimpleName();

    private String contextId;
    private String nextUri;
    private String prevUri;
    private boolean enabled;
    private int count;

    public String getContextId() {
        return contextId;
    }

    public String getNextUri() {
        return nextUri;
    }

    public String getPrevUri() {
        return prevUri;
    }

    public boolean isEnabled() {
        return enabled;
    }
    
    public int getCount() {
        return count;
    }

    @Override
    public void parseJson(JSONObject jsonObject) throws JSONException {
        if(jsonObject != null) {
            contextId = JsonUtils.optString(jsonObject, "context_id");
            nextUri = JsonUtils.optString(jsonObject, "next_uri");
            prevUri = JsonUtils.optString(jsonObject, "prev_uri");
            enabled = JsonUtils.optBoolean(jsonObject, "enabled");
            count = JsonUtils.optInt(jsonObject, "count");
        } else {
            Log.e(TAG, "NULL JSONObject received.  Could not process. Bailing out.");
        }
    }
}
