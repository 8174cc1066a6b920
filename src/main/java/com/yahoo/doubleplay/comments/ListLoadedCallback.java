/*
 * Receives a loaded list of comments together with its uuid.
 */
package com.yahoo.doubleplay.comments;

import java.util.List;

import com.yahoo.doubleplay.model.content.Comment;

public interface ListLoadedCallback {

    void onListLoaded(List<Comment> items, String uuid);

}
