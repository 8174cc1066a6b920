/*
 * Receives a single comment delivered by an item request.
 */
package com.yahoo.doubleplay.comments;

import com.yahoo.doubleplay.model.content.Comment;

public interface ItemCallback {

    void onItemReceived(Comment item);

}
