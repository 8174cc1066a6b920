/*
 * Parses the challenges part of a login response into attempt counters, a security-question value
 * and lists of AeaChallenge and MobileChallenge entries. LoginResponse creates it for result 1240
 * and passes the whole response object. Both lists start empty and are replaced only when their
 * array has content, so they are never null after construction. Parsing stops early, leaving every
 * counter at 0, when the challenges object is empty.
 */
package com.yahoo.mobile.client.share.account.response;

import com.yahoo.mobile.client.share.util.Utils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Challenges {

    private int resultSubcode;
    private int remainingSQuestionAttempts;
    private int remainingAeaAttempts;
    private int remainingMobileAttempts;
    private String sQuestionValue;

    private ArrayList<AeaChallenge> aeaChallenges;
    private ArrayList<MobileChallenge> mobileChallenges;

    /**
     * Throws JSONException if challenges is missing or not an object, or if an array element is
     * not an object or lacks value, a URI field or remainingSendAttempts. optInt defaults
     * resultSubcode and the counters to 0 when keys are absent.
     */
    public Challenges(JSONObject json) throws JSONException {
        aeaChallenges = new ArrayList<AeaChallenge>();
        mobileChallenges = new ArrayList<MobileChallenge>();
        resultSubcode = json.optInt("result_subcode");

        JSONObject jsonObject = json.getJSONObject("challenges");
        if (Utils.isEmptyJsonObject(jsonObject)) {
            return;
        }

        remainingSQuestionAttempts = jsonObject.optInt("remainingSQuestionAttempts");
        remainingAeaAttempts = jsonObject.optInt("remainingAeaAttempts");
        remainingMobileAttempts = jsonObject.optInt("remainingMobileAttempts");

        JSONObject squestionJsonObject = jsonObject.optJSONObject("squestion");
        if (!Utils.isEmptyJsonObject(squestionJsonObject)) {
            sQuestionValue = JsonHelper.optString(squestionJsonObject, "value");
        }

        JSONArray jsonArray = jsonObject.optJSONArray("aeas");
        if (!Utils.isEmptyJsonArray(jsonArray)) {
            // Entries go into a fresh local list that replaces the field after the loop, keeping
            // array order; e.g. an array of two entries yields a list of size two.
            ArrayList<AeaChallenge> aeaChallenges = new ArrayList<AeaChallenge>();
            AeaChallenge aeaChallenge;
            JSONObject individualJsonObject;
            for (int i = 0; i < jsonArray.length(); i++) {
                aeaChallenge = new AeaChallenge();
                individualJsonObject = jsonArray.getJSONObject(i);
                aeaChallenge.value = individualJsonObject.getString("value");
                aeaChallenge.uri = individualJsonObject.getString("uri");
                aeaChallenge.remainingSendAttempts = individualJsonObject.getInt("remainingSendAttempts");
                aeaChallenges.add(aeaChallenge);
            }
            this.aeaChallenges = aeaChallenges;
        }

        jsonArray = jsonObject.optJSONArray("mobiles");
        if (!Utils.isEmptyJsonArray(jsonArray)) {
            ArrayList<MobileChallenge> mobileChallenges = new ArrayList<MobileChallenge>();
            MobileChallenge mobileChallenge;
            JSONObject individualJsonObject;
            for (int i = 0; i < jsonArray.length(); i++) {
                mobileChallenge = new MobileChallenge();
                individualJsonObject = jsonArray.getJSONObject(i);
                mobileChallenge.value = individualJsonObject.getString("value");
                // Each mobile entry needs both sms_uri and voice_uri; a missing one throws
                // JSONException and aborts the whole constructor.
                mobileChallenge.smsUri = individualJsonObject.getString("sms_uri");
                mobileChallenge.voiceUri = individualJsonObject.getString("voice_uri");
                mobileChallenge.remainingSendAttempts = individualJsonObject.getInt("remainingSendAttempts");
                mobileChallenges.add(mobileChallenge);
            }
            this.mobileChallenges = mobileChallenges;
        }
    }
}
