/*
 * Receives a list of comments with its uuid; both may be null.
 */
package com.yahoo.doubleplay.comments;

import java.util.List;

import com.yahoo.doubleplay.model.content.Comment;

public interface ItemListCallback {

    void onItemsLoaded(List<Comment> items, String uuid);

}
