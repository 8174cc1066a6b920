package com.yahoo.doubleplay.model.content;

import com.yahoo.mobile.client.share.crashmanager.CrashManager;
import com.yahoo.mobile.common.util.JsonUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Represents a collection of {@link Content} objects parsed from the
 * Content API response.
 */
public class ContentFeed
{
    private List<Content> contents = new ArrayList<Content>();

    private List<CommentInfo> commentInfos = new ArrayList<CommentInfo>();

    private ContentFeed()
    {
    }

    /**
     * Constructs a new instance of {@link ContentFeed} from the supplied JSON
     * object.
     *
     * @param json the JSON object
     *
     * @return the new {@link ContentFeed}
     */
    public static ContentFeed fromJson(JSONObject json)
    {
        ContentFeed feed = new ContentFeed();
        feed.parseContents(json);
        return feed;
    }

    /**
     * @return the contents for this feed
     */
    public List<Content> getContents()
    {
        return contents;
    }

    /**
     * @return the commentInfos for this feed.
     */
    public List<CommentInfo> getCommentInfos()
    {
        return commentInfos;
    }

    /**
     * Parses the contents.
     *
     * @param json json to parse
     */
    private void parseContents(JSONObject json)
    {
        // Collects into a local list so that contents is replaced even if parsing fails. In that
        // case it holds the items read before the failure.
        List<Content> result = new ArrayList<Content>();
        try {
            JSONObject wrapper = JsonUtils.optJsonObject(json, "items");
            // Items sit under items.result. If that array is missing, contents becomes empty.
            JSONArray objects = JsonUtils.optJsonArray(wrapper, "result");

            if (objects != null) {
                int len = objects.length();
                for (int i = 0; i < len; ++i) {
                    JSONObject item = objects.getJSONObject(i);
                    Content content = Content.fromJson(item);
                    result.add(content);
                }
            }
        } catch (Exception e) {
            CrashManager.handleSilentExceptionGlobal(e);
        }
        // overwrite result.
        contents = result;

        // May set commentInfos to null, replacing the empty list it started with.
        this.commentInfos = parseCommentInfos(json);
    }

    /**
     * Parse the commentInfos section of the webapp response.
     *
     * @param json the json to parse
     */
    private List<CommentInfo> parseCommentInfos(JSONObject json)
    {
        // Stays null when comment_infos.result is missing or parsing fails before the list is
        // made. A later failure returns the entries parsed so far.
        List<CommentInfo> result = null;
        try {
            JSONObject commentInfos = JsonUtils.optJsonObject(json, "comment_infos");
            JSONArray objects = JsonUtils.optJsonArray(commentInfos, "result");

            if (objects != null) {
                int len = objects.length();
                result = new ArrayList<CommentInfo>(len);
                for (int i = 0; i < len; ++i) {
                    JSONObject item = objects.getJSONObject(i);
                    CommentInfo commentInfo = new CommentInfo();
                    commentInfo.parseJson(item);
                    result.add(commentInfo);
                }
            }
        } catch (Exception e) {
            CrashManager.handleSilentExceptionGlobal(e);
        }
        return result;
    }

}
