/*
 * Sends the user's interest choices to the server as one queued Volley request. submitInterests
 * sorts the interests' labels into like, dislike and delete sets and wraps them in an
 * InterestUpdate. It then builds a JSON request from the update's JSON and the relative interests
 * path. The call returns at once: the success listener ignores the response, and the error
 * listener only logs.
 */
package com.yahoo.doubleplay.provider;

import com.android.volley.toolbox.JsonObjectRequest;
import com.yahoo.doubleplay.model.content.InterestUpdate;
import com.yahoo.doubleplay.model.content.UserInterest;
import com.yahoo.mobile.common.net.VolleyQueueManager;
import com.yahoo.mobile.common.util.HrUrlUtil;

import java.util.HashSet;
import java.util.Set;

public class InterestUpdater {

    private static String interestsPath = "v2/homerun/update_interests";

    public static void submitInterests(Iterable<UserInterest> interests) {

        Set<String> likes = new HashSet<String>();
        Set<String> dislikes = new HashSet<String>();
        Set<String> deletes = new HashSet<String>();
        // Example: A liked, B disliked, C neither, and A liked again gives likes {A}, dislikes {B}
        // and deletes {C}. The sets drop repeated labels.
        for (UserInterest interest : interests) {

            String label = interest.getLabel();
            if (interest.isLike()) {
                likes.add(label);
            } else if (interest.isDislike()) {
                dislikes.add(label);
            } else {
                // Any interest that is neither a like nor a dislike is sent as a deletion.
                deletes.add(label);
            }
        }

        InterestUpdate update = new InterestUpdate(likes, dislikes, deletes);

        JsonObjectRequest request = new JsonObjectRequest(HrUrlUtil.buildUrl(interestsPath),
                update.toJson(),
                new InterestUpdateListener(),
                new InterestUpdateErrorListener());
        // Queued for asynchronous delivery, so this method reports neither success nor failure.
        VolleyQueueManager.addToQueue(request);
    }
}
