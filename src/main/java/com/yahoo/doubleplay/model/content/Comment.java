/*
 * Holds one comment read from a JSON object: parseJson fills each field from snake_case keys, and
 * afterwards the thumbs-up, thumbs-down and reply counters can be raised locally. The rating
 * string is mapped to a Rating value. A separate rated flag records whether the comment has been
 * rated: parsing sets it only for a rating other than NONE, markRated sets it from outside, and
 * nothing here clears it.
 */
package com.yahoo.doubleplay.model.content;

import com.yahoo.doubleplay.model.Tagged;
import com.yahoo.mobile.common.util.JsonUtils;
import com.yahoo.mobile.common.util.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class Comment implements Tagged {
    private String commentId;
    private String contextId;
    private String createdAt;
    private String userName;
    private String userImage;
    private String userGuid;
    private int replyCount;
    private boolean calledOut;
    private boolean demoted;
    private int thumbsUpCount;
    private int thumbsDownCount;
    private String content;
    private String parentId;
    private Rating rating;
    private boolean rated;

    public String getCommentId() {
        return commentId;
    }

    public String getContextId() {
        return contextId;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserImage() {
        return userImage;
    }

    public int getReplyCount() {
        return replyCount;
    }

    public int getThumbsUpCount() {
        return thumbsUpCount;
    }

    public int getThumbsDownCount() {
        return thumbsDownCount;
    }

    public String getContent() {
        return content;
    }

    public String getParentId() {
        return parentId;
    }

    public Rating getRating() {
        return rating;
    }

    /**
     * Changes only the rating and leaves the rated flag as it was, so markRated is a separate call
     * when the flag must follow.
     */
    public void setRating(Rating rating) {
        this.rating = rating;
    }

    /**
     * The counters are plain ints with no bound, so past Integer.MAX_VALUE an increment wraps to a
     * negative value.
     */
    public void incrementReplyCount() {
        replyCount += 1;
    }

    public void incrementThumbsDownCount() {
        thumbsDownCount += 1;
    }

    public void incrementThumbsUpCount() {
        thumbsUpCount += 1;
    }

    @Override
    public void parseJson(JSONObject jsonObject) throws JSONException {
        // A null object leaves every field as it was and raises no error.
        if (jsonObject != null) {
            commentId = JsonUtils.optString(jsonObject, "comment_id");
            contextId = JsonUtils.optString(jsonObject, "context_id");
            createdAt = JsonUtils.optString(jsonObject, "created_at");
            userName = JsonUtils.optString(jsonObject, "user_name");
            userImage = JsonUtils.optString(jsonObject, "user_image");
            userGuid = JsonUtils.optString(jsonObject, "user_guid");
            replyCount = JsonUtils.optInt(jsonObject, "reply_count");
            calledOut = JsonUtils.optBoolean(jsonObject, "called_out");
            demoted = JsonUtils.optBoolean(jsonObject, "demoted");
            thumbsUpCount = JsonUtils.optInt(jsonObject, "thumbs_up_count");
            thumbsDownCount = JsonUtils.optInt(jsonObject, "thumbs_down_count");
            content = JsonUtils.optString(jsonObject, "content");
            parentId = JsonUtils.optString(jsonObject, "parent_id");
            // Example: a rating_value of "thumbsUp" gives THUMBS_UP, and the check below then sets
            // rated; a value parseRating does not recognise gives NONE.
            rating = parseRating(JsonUtils.optString(jsonObject, "rating_value"));
            // Parsing can only turn rated on, so parsing a NONE rating into a comment that is
            // already rated keeps it rated.
            if (rating != Rating.NONE) {
                markRated();
            }
        }
    }

    public void markRated() {
        rated = true;
    }

    public boolean isUnrated() {
        return !rated;
    }

    /**
     * Matching is exact and case-sensitive. Only "thumbsUp" and "thumbsDown" map to a rating;
     * blank text and any other string, such as "ThumbsUp", give NONE.
     */
    private Rating parseRating(String jsonRating) {
        if (StringUtils.isBlank(jsonRating)) {
            return Rating.NONE;
        } else if ("thumbsUp".equals(jsonRating)) {
            return Rating.THUMBS_UP;
        } else if ("thumbsDown".equals(jsonRating)) {
            return Rating.THUMBS_DOWN;
        } else return Rating.NONE;
    }
}
