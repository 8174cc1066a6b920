/*
 * Builds a page of comments from a JSON response. The first entry of "meta"/"result" is parsed
 * through CommentInfo for the count, enabled flag, id and the next and previous URIs. Each entry
 * of "items"/"result" becomes one Comment in the items array.
 */
package com.yahoo.doubleplay.model.content;

import com.yahoo.doubleplay.model.Tagged;
import com.yahoo.mobile.common.util.JsonUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ContentResult implements Tagged
{
    private boolean enabled;
    /**
     * Comment count, copied from the first meta result.
     */
    private int count;
    private String resultId;
    /**
     * Next URI from the meta result; it stays unchanged when that URI is null.
     */
    private String firstText;
    private String secondText;

    /**
     * The comment items.
     */
    private Comment[] items;

    public ContentResult()
    {
    }

    public int getCount()
    {
        return count;
    }

    public String getFirstText()
    {
        return firstText;
    }

    public Comment[] getItems()
    {
        return items;
    }

    /**
     * A null object, or missing sections, leaves the matching fields at their earlier values.
     */
    public void parseJson(JSONObject json) throws JSONException
    {
        if (json != null) {
            JSONObject meta = JsonUtils.optJsonObject(json, "meta");
            JSONArray metaResults = JsonUtils.optJsonArray(meta, "result");
            if ((metaResults != null) && (metaResults.length() > 0)) {
                // Only index 0 of the meta results is used; any later entries are ignored.
                JSONObject info = metaResults.getJSONObject(0);
                if (info != null) {
                    CommentInfo commentInfo = new CommentInfo();
                    commentInfo.parseJson(info);
                    resultId = commentInfo.getContextId();
                    enabled = commentInfo.isEnabled();
                    count = commentInfo.getCount();
                    firstText = (commentInfo.getNextUri() != null) ? commentInfo.getNextUri() : firstText;
                    secondText = (commentInfo.getPrevUri() != null) ? commentInfo.getPrevUri() : secondText;
                }
            }

            JSONArray commentArray = JsonUtils.optJsonArray(JsonUtils.optJsonObject(json,
                    "items"), "result");
            if (commentArray != null) {
                // The array is sized to match the JSON array, and each comment keeps its JSON
                // index, so three entries fill slots 0 to 2.
                items = new Comment[commentArray.length()];
                for (int i = 0; i < commentArray.length(); i++) {
                    Comment comment = new Comment();
                    if (comment != null) {
                        comment.parseJson(commentArray.getJSONObject(i));
                        items[i] = comment;
                    }
                }
            }
        }
    }
}
