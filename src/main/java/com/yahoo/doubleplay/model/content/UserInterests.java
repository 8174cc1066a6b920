/*
 * Reads the user's interest list from the "result" array under "interests". Each entry becomes a
 * UserInterest built from its term, label, value and type strings, passed in that order.
 */
package com.yahoo.doubleplay.model.content;

import com.yahoo.doubleplay.model.Tagged;
import com.yahoo.mobile.common.util.JsonUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserInterests implements Tagged {

    private List<UserInterest> interests = new ArrayList<UserInterest>();

    /**
     * Returns the internal list itself, not a copy.
     */
    public List<UserInterest> getInterests() {
        return interests;
    }

    @Override
    public void parseJson(JSONObject jsonObject) throws JSONException {
        JSONObject json = JsonUtils.optJsonObject(jsonObject, "interests");
        JSONArray jsonArray = JsonUtils.optJsonArray(json, "result");
        // Without a result array the current list is kept, which is empty on a new object.
        if(jsonArray != null) {
            int arraySize = jsonArray.length();
            List<UserInterest> intr = new ArrayList<UserInterest>(arraySize);
            for (int i = 0; i < arraySize; i++) {
                JSONObject jobj = jsonArray.getJSONObject(i);
                if(jobj != null) {
                    intr.add(new UserInterest(JsonUtils.optString(jobj, "term"),
                            JsonUtils.optString(jobj, "label"),
                            JsonUtils.optString(jobj, "value"),
                            JsonUtils.optString(jobj, "type")));
                }
            }
            // The new list replaces the old one only after every entry parses. A JSONException
            // from getJSONObject propagates and leaves the old list in place.
            interests = intr;
        }
    }
}
