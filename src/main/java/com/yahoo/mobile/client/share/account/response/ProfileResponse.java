/*
 * Parses a profile query response, found at query.results.profile, into guid, image URL, primary
 * email, names and member-since text. guid, image and imageUrl are required and throw
 * JSONException when missing. The email and the name fields are optional, and the getters return
 * the stored values.
 */
package com.yahoo.mobile.client.share.account.response;

import com.yahoo.mobile.client.share.util.Utils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProfileResponse {
    private String guid;
    private String givenName;
    private String familyName;
    private String email;
    private String imageUrl;
    private String memberSince;


    public ProfileResponse(String response) throws JSONException {

        if (response == null) {
            throw new IllegalArgumentException("response can't be null");
        }

        JSONObject json = new JSONObject(response);
        JSONObject profileJson = json.getJSONObject("query").getJSONObject("results").getJSONObject("profile");

        String guid;
        String imageUrl;
        String email;

        String givenName;
        String familyName;

        // get guid
        guid = profileJson.getString("guid");

        // get image url
        imageUrl =  profileJson.getJSONObject("image").getString("imageUrl");

        // get primary email
        // "emails" may be either a single JSONObject or a JSONArray of objects
        JSONObject emailJsonObject = profileJson.optJSONObject("emails");
        // optJSONObject returns null when emails holds an array, which sends control to the array
        // branch below.
        if (!Utils.isEmptyJsonObject(emailJsonObject)) {
            if (emailJsonObject.optBoolean("primary")) {
                // A primary entry without a handle yields the empty string, not null.
                email = emailJsonObject.optString("handle");
            } else {
                // a single non-primary email counts as no email
                email = null;
            }
        } else {
            JSONArray emailArray = profileJson.optJSONArray("emails");
            if (!Utils.isEmptyJsonArray(emailArray)) {
                email =  null;
                // The scan does not stop at the first primary entry, so the last primary one wins;
                // e.g. entries primary a, other b, primary c give c.
                for (int i = 0; i < emailArray.length(); i++) {
                    emailJsonObject = emailArray.optJSONObject(i);
                    if (!Utils.isEmptyJsonObject(emailJsonObject)) {
                        if (emailJsonObject.optBoolean("primary")) {
                            email = emailJsonObject.optString("handle");
                        }
                    }
                }
            } else {
                email =  null;
            }
        }
        // get given and family name
        givenName = profileJson.optString("givenName");
        // Names and memberSince become the empty string when absent, never null.
        familyName = profileJson.optString("familyName");

        String memberSince = profileJson.optString("memberSince");

        this.guid = guid;
        this.imageUrl = imageUrl;
        this.email = email;
        this.givenName = givenName;
        this.familyName = familyName;
        this.memberSince = memberSince;
    }

    public String getGuid() {
        return guid;
    }

    public String getGivenName() {
        return givenName;
    }

    public String getFamilyName() {
        return familyName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getEmail() {
        return email;
    }

    public String getMemberSince() {
        return memberSince;
    }
}
