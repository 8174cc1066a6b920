/*
 * Receives a loaded page of comments together with the tab type, title and stream uuid it belongs
 * to.
 */
package com.yahoo.doubleplay.comments;

import java.util.List;

import com.yahoo.doubleplay.model.content.Comment;

public interface CommentsLoadedCallback {

    void onCommentsLoaded(
            int cmt, String cat, List<Comment> comments, String uuid, boolean refreshTab);

}
