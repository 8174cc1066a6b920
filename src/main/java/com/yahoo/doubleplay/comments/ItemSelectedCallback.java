/*
 * Receives the comment a user picked.
 */
package com.yahoo.doubleplay.comments;

import com.yahoo.doubleplay.model.content.Comment;

public interface ItemSelectedCallback {

    void onItemSelected(Comment comment);

}
