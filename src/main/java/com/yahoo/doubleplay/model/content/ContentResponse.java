/*
 * Turns one feed JSON response into five lists, each read from the "result" array under its own
 * top-level key: content items, "more" items, comment infos, polls and authors. fromJson is the
 * only way to build one; it runs the five parsers in turn, and they are independent, so a failure
 * in one section leaves the others intact. Every parser reports exceptions through CrashManager
 * and never throws. A missing section yields null, so after fromJson any list field may be null
 * even though each starts as an empty list.
 */
package com.yahoo.doubleplay.model.content;

import com.yahoo.mobile.client.share.crashmanager.CrashManager;
import com.yahoo.mobile.common.util.JsonUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ContentResponse {

    /**
     * volatile makes a reassigned list reference visible across threads; the ArrayLists themselves
     * have no synchronization.
     */
    public volatile List<Content> contents = new ArrayList<Content>();
    public volatile List<MoreItem> moreItems = new ArrayList<MoreItem>();
    public volatile List<CommentInfo> commentInfos = new ArrayList<CommentInfo>();
    public volatile List<Poll> polls = new ArrayList<Poll>();
    public volatile List<AuthorData> authors = new ArrayList<AuthorData>();

    /**
     * Private, so instances come only from fromJson.
     */
    private ContentResponse(){};
    public static ContentResponse fromJson(JSONObject jsonResult) {
        ContentResponse r = new ContentResponse();
        r.parseJson(jsonResult);
        return r;
    }

    public List<Content> getContents() {
        return contents;
    }

    private void parseJson(JSONObject jsonResult) {
        // Each assignment replaces the initial empty list with the parser's result, which can be
        // null.
        contents = parseContents(jsonResult);
        moreItems = parseMoreItems(jsonResult);
        commentInfos = parseCommentInfos(jsonResult);
        polls = parsePolls(jsonResult);
        authors = parseAuthors(jsonResult);
    }

    // A failure while reading an entry keeps the entries parsed so far.
    private List<Poll> parsePolls(JSONObject jsonResult) {
        List<Poll> lcl = null;
        try {
            // A missing "polls" object or "result" array returns null rather than an empty list;
            // an empty result array returns an empty list.
            JSONObject json = JsonUtils.optJsonObject(jsonResult, "polls");
            if (json == null) {
                return null;
            }

            JSONArray jsonArray = JsonUtils.optJsonArray(json, "result");
            if (jsonArray == null) {
                return null;
            }

            int arraySize = jsonArray.length();
            lcl = new ArrayList<Poll>(arraySize);

            for (int i = 0; i < arraySize; i++) {
                JSONObject pollJson = jsonArray.getJSONObject(i);
                Poll poll = new Poll();
                poll.parseJson(pollJson);
                lcl.add(poll);
            }
            return lcl;
        } catch (Exception e) {
            CrashManager.handleSilentExceptionGlobal(e);
            return lcl;
        }
    }

    // A failure while reading an entry keeps the entries parsed so far.
    private List<AuthorData> parseAuthors(JSONObject jsonResult) {
        List<AuthorData> lcl = null;
        try {
            JSONObject json = JsonUtils.optJsonObject(jsonResult, "authors");
            if (json == null) {
                return null;
            }

            JSONArray jsonArray = JsonUtils.optJsonArray(json, "result");
            if (jsonArray == null) {
                return null;
            }

            int arraySize = jsonArray.length();
            lcl = new ArrayList<AuthorData>(arraySize);

            for (int i = 0; i < arraySize; i++) {
                JSONObject authorJson = jsonArray.getJSONObject(i);
                AuthorData author = new AuthorData();
                author.parseJson(authorJson);
                lcl.add(author);
            }
            return lcl;
        } catch (Exception e) {
            CrashManager.handleSilentExceptionGlobal(e);
            return lcl;
        }
    }

    private List<CommentInfo> parseCommentInfos(JSONObject jsonResult) {
        try {
            // Unlike the polls and authors parsers, any exception here discards the entries
            // already read and returns null. For example, a bad second entry out of three gives
            // null, not a list of one.
            JSONObject json = JsonUtils.optJsonObject(jsonResult, "comment_infos");
            JSONArray jsonArray = JsonUtils.optJsonArray(json, "result");
            if (jsonArray != null) {
                int arraySize = jsonArray.length();
                List<CommentInfo> lcl = new ArrayList<CommentInfo>(arraySize);
                for (int i = 0; i < arraySize; i++) {
                    JSONObject jobj = jsonArray.getJSONObject(i);
                    CommentInfo ref = new CommentInfo();
                    ref.parseJson(jobj);
                    lcl.add(ref);
                }
                return lcl;
            }
        } catch (Exception e) {
            CrashManager.handleSilentExceptionGlobal(e);
        }
        return null;
    }

    private List<Content> parseContents(JSONObject jsonResult) {
        try {
            JSONObject json = JsonUtils.optJsonObject(jsonResult, "items");
            JSONArray jsonArray = JsonUtils.optJsonArray(json, "result");
            // Entries are built with Content.fromJson; an exception from it or from getJSONObject
            // drops the whole list.
            if(jsonArray != null) {
                int arraySize = jsonArray.length();
                List<Content> lcl = new ArrayList<Content>(arraySize);
                for (int i = 0; i < arraySize; i++) {
                    JSONObject jobj = jsonArray.getJSONObject(i);
                    lcl.add(Content.fromJson(jobj));
                }
                return lcl;
            }
        } catch (Exception e) {
            CrashManager.handleSilentExceptionGlobal(e);
        }
        return null;
    }

    private List<MoreItem> parseMoreItems(JSONObject jsonResult) {
        try {
            // Same rules as parseContents: with no "result" array, or on any failure, the result
            // is null.
            JSONObject json = JsonUtils.optJsonObject(jsonResult, "more");
            JSONArray jsonArray = JsonUtils.optJsonArray(json, "result");
            if(jsonArray != null) {
                int arraySize = jsonArray.length();
                List<MoreItem> lcl = new ArrayList<MoreItem>(arraySize);
                for (int i = 0; i < arraySize; i++) {
                    JSONObject jobj = jsonArray.getJSONObject(i);
                    lcl.add(MoreItem.fromJson(jobj));
                }
                return lcl;
            }
        } catch (Exception e) {
            CrashManager.handleSilentExceptionGlobal(e);
        }
        return null;
    }

}
