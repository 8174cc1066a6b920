/*
 * Models a two-choice poll read from JSON: an id, a title and two PollChoice objects. parseJson
 * fills the id and title, then parses the first two entries of the choices array into the existing
 * choice objects in place and ignores any extra entries. Any exception is reported through
 * CrashManager and not rethrown.
 */
package com.yahoo.doubleplay.model.content;

import com.yahoo.doubleplay.model.Tagged;
import com.yahoo.mobile.client.share.crashmanager.CrashManager;
import com.yahoo.mobile.common.util.JsonUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public class Poll implements Tagged {

    private static String POLL_ID_KEY = "poll_id";
    private static String CHOICES_KEY = "choices";
    private static String TITLE_KEY = "title";

    /**
     * Created up front, so a default Poll returns non-null choices even when the JSON holds fewer
     * than two.
     */
    private PollChoice firstChoice = new PollChoice();
    private PollChoice secondChoice = new PollChoice();
    private String pollId;

    private String title;

    public String getPollId() {
        return pollId;
    }

    public String getTitle() {
        return title;
    }

    public PollChoice getFirstChoice() {
        return firstChoice;
    }

    public PollChoice getSecondChoice() {
        return secondChoice;
    }

    public Poll() {
    }

    public Poll(String pollId, String title, PollChoice first, PollChoice second) {
        this.pollId = pollId;
        this.title = title;
        // Stored by reference, so a later parseJson writes into the caller's PollChoice objects.
        this.firstChoice = first;
        this.secondChoice = second;
    }

    @Override
    public void parseJson(JSONObject jsonObject) {
        if (jsonObject != null) {
            try {
                pollId = JsonUtils.optString(jsonObject, POLL_ID_KEY);
                title = JsonUtils.optString(jsonObject, TITLE_KEY);
                JSONObject json = jsonObject;
                JSONArray choices = JsonUtils.optJsonArray(json, CHOICES_KEY);
                // With fewer than two choices, both keep their previous values; a one-entry array,
                // for example, leaves both untouched. If the second getJSONObject throws, the
                // first choice has already been updated.
                if (choices != null && choices.length() > 1) {
                    firstChoice.parseJson(choices.getJSONObject(0));
                    secondChoice.parseJson(choices.getJSONObject(1));
                }
            } catch (Exception e) {
                CrashManager.handleSilentExceptionGlobal(e);
            }
        }
    }
}
