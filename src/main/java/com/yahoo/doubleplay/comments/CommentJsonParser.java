/*
 * Turns a JSON response into a ContentResult for comment requests; a parse failure is logged
 * rather than thrown, and whatever was filled so far is still returned.
 */
package com.yahoo.doubleplay.comments;

import android.util.Log;

import com.yahoo.doubleplay.io.response.ContentParser;
import com.yahoo.doubleplay.model.Tagged;
import com.yahoo.doubleplay.model.content.ContentResult;

import org.json.JSONException;
import org.json.JSONObject;

class CommentJsonParser implements ContentParser {

    final CommentManager manager;

    CommentJsonParser(CommentManager m) {
        manager = m;
    }

    @Override
    public Tagged parse(JSONObject json) {

        ContentResult content = new ContentResult();
        // A JSONException is caught here, so callers always get a non-null result, which may be
        // empty or only partly filled.
        try {
            content.parseJson(json);
        } catch (JSONException jse) {
            Log.e("CommentsManager", "fillFromJson failed with message: " + jse.getMessage());
        }
        return content;

    }

}
