/*
 * Collects the interest terms the user liked, disliked or deleted, and serializes them as one JSON
 * object holding one array for each non-empty set. The three-argument constructor keeps the
 * caller's own sets, so changes made to them later show up in the next toJson.
 */
package com.yahoo.doubleplay.model.content;

import android.util.Log;

import java.util.HashSet;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InterestUpdate {

    private static final String TAG = InterestUpdate.class.getSimpleName();


    private Set<String> likes;
    private Set<String> dislikes;
    private Set<String> deletes;

    public InterestUpdate() {
        this(new HashSet<String>(), new HashSet<String>(), new HashSet<String>());
    }

    public InterestUpdate(Set<String> likes, Set<String> dislikes, Set<String> deletes) {
        this.likes = likes;
        this.dislikes = dislikes;
        this.deletes = deletes;
    }

    /**
     * Example: likes {"a"}, empty dislikes and deletes {"b"} give {"likes":["a"],"deletes":["b"]},
     * while three empty sets give {}. On a JSONException, the keys added so far are kept.
     */
    public JSONObject toJson() {
        JSONObject serialized = new JSONObject();
        try {
            putSet(serialized, "likes", likes);
            putSet(serialized, "dislikes", dislikes);
            putSet(serialized, "deletes", deletes);
        } catch (JSONException e) {
            Log.e(TAG, "Error while trying to convert user interest update object: " + e.getMessage());
        }
        return serialized;
    }

    private void putSet(JSONObject jsonObject, String key, Set<String> set) throws JSONException {
        JSONArray setJson = toJsonArray(set);
        if (setJson.length() > 0) {
            jsonObject.put(key, setJson);
        }
    }

    /**
     * Entries come out in the set's iteration order, which a HashSet does not fix. A null set
     * makes the loop throw NullPointerException, which toJson does not catch.
     */
    private JSONArray toJsonArray(Set<String> set) {
        JSONArray jsonArray = new JSONArray();
        for (String entry : set) {
            jsonArray.put(entry);
        }
        return jsonArray;
    }
}
