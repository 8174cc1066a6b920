/*
 * Parses a user-interests response into a UserInterests object and hands it to its generator's
 * storeInterests.
 */
package com.yahoo.doubleplay.request;

import android.util.Log;

import com.yahoo.doubleplay.io.response.ContentParser;
import com.yahoo.doubleplay.model.Tagged;
import com.yahoo.doubleplay.model.content.UserInterests;

import org.json.JSONObject;

class UserInterestsResponseListener implements ContentParser {
    final UserInterestsRequestGenerator owner;

    UserInterestsResponseListener(UserInterestsRequestGenerator owner) {
        this.owner = owner;
    }

    @Override
    public Tagged parse(final JSONObject response) {
        UserInterests userInterests = new UserInterests();
        try {
            userInterests.parseJson(response);
        } catch (final Exception e) {
            Log.e("UserInterestsRequestGenerator", String.format("Unable to parse data due to: %s", e.getMessage()));
            // A parse failure is logged and returns before storeInterests runs, so only fully
            // parsed interests are stored; both paths return null.
            return null;
        }
        owner.storeInterests(userInterests);
        return null;
    }
}
