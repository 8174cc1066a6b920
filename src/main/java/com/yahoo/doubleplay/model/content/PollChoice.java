/*
 * Holds one poll option: a local id, the server's choice id, a vote count and the option text.
 * parseJson sets choiceId, voteCount and text from JSON. id is set only by the three-argument
 * constructor and voteCount only by parseJson, so that constructor leaves the count at 0.
 */
package com.yahoo.doubleplay.model.content;

import android.util.Log;

import com.yahoo.doubleplay.model.Tagged;
import com.yahoo.mobile.common.util.JsonUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class PollChoice implements Tagged {
    private String tag = "PollChoice";

    private static String CHOICE_ID_KEY = "choice_id";
    private static String VOTE_COUNT_KEY = "vote_count";
    private static String CHOICE_TEXT_KEY = "choice_text";


    private int id;
    private int choiceId;
    private int voteCount;
    private String text;

    public PollChoice() {}

    public PollChoice(int id, int choiceId, String text) {
        this.id = id;
        this.choiceId = choiceId;
        this.text = text;
    }

    public void parseJson(JSONObject jsonObject) throws JSONException {
        if (jsonObject != null) {
            choiceId = JsonUtils.optInt(jsonObject, CHOICE_ID_KEY);
            voteCount = JsonUtils.optInt(jsonObject, VOTE_COUNT_KEY);
            text = JsonUtils.optString(jsonObject, CHOICE_TEXT_KEY);
        } else {
            Log.e(tag, "NULL JSONObject received.  Could not process. Bailing out.");
        }
    }

    public int getId() {
        return id;
    }

    public int getVoteCount() {
        return voteCount;
    }

    public String getText() {
        return text;
    }

    public int getChoiceId() {
        return choiceId;
    }
}
