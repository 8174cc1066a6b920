/*
 * Handles a click on a comments control by logging the comment click for the content's uuid and
 * category, then starting CommentsActivity with the link, title, category and comment count
 * captured at construction.
 */
package com.yahoo.doubleplay.view.stream;

import android.view.View;

import com.yahoo.doubleplay.activity.CommentsActivity;
import com.yahoo.mobile.common.tracking.StreamAnalytics;

class CommentsClickListener implements View.OnClickListener {
  final String category;
  final String link;
  final String title;
  final ContentCard card;
  final int numComments;
  final String uuid;

  CommentsClickListener(ContentCard card, String uuid, String category, String link, String title,
      int numComments) {
    this.card = card;
    this.uuid = uuid;
    this.category = category;
    this.link = link;
    this.title = title;
    this.numComments = numComments;
  }

  @Override
  public void onClick(View v) {
    StreamAnalytics.logCommentClick(uuid, category);
    // The argument order here differs from the constructor's: uuid, link, title, category, then
    // the count.
    CommentsActivity.start(card.getContext(), uuid, link, title, category, numComments);
  }
}
