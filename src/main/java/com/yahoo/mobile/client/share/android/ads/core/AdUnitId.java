package com.yahoo.mobile.client.share.android.ads.core;

import org.json.JSONException;
import org.json.JSONObject;

public class AdUnitId {

    private String unitId;

    private int searchTerm = -1;
    private String searchTermText = null;

    /**
     * <p>
     * Constructor</p>
     *
     * @param unitId cannot be null.
     */
    public AdUnitId(String unitId) {
        // Empty strings are rejected too, though the message mentions only null.
        if (unitId == null || unitId.length()==0) {
            throw new IllegalArgumentException("adUnitId cannot be null");
        }

        this.unitId = unitId;
    }

    /**
     * @return the unit ID.
     */
    public String getUnitId() {
        return unitId;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) return true;

        boolean rv;
        if (obj instanceof AdUnitId) {
            // Equal when the unitId strings match, consistent with hashCode below.
            rv = unitId.equals(((AdUnitId) obj).unitId);
        } else {
            rv = false;
        }

        return rv;
    }

    @Override
    public int hashCode() {
        return unitId.hashCode();
    }

    public JSONObject toSearchJson() {
        JSONObject json = new JSONObject();
        try {
            // Without search term text, the result is an empty JSON object.
            if (searchTermText != null){
                json.put("search_term", searchTermText);
            }
        } catch (JSONException e) {
            // Should not happen since the keys are fixed
        }
        return json;
    }

}
