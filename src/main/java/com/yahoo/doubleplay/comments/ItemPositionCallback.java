/*
 * Receives a comment together with the list index it belongs at.
 */
package com.yahoo.doubleplay.comments;

import com.yahoo.doubleplay.model.content.Comment;

public interface ItemPositionCallback {

    void onItemPositioned(Comment item, int index);

}
