/*
 * Receives a list of comments, its uuid and an index into it.
 */
package com.yahoo.doubleplay.comments;

import java.util.List;

import com.yahoo.doubleplay.model.content.Comment;

public interface ListPositionCallback {

    void onListPositioned(int index, List<Comment> items, String uuid);

}
