/*
 * Wraps the profile-image load in a Runnable so it can be posted and run later; run reads the
 * profile URL from the author data at that moment, not at construction.
 */
package com.yahoo.doubleplay.view.stream;

import com.yahoo.doubleplay.model.content.AuthorData;
import com.yahoo.mobile.common.util.ImageFetcher;
import com.yahoo.mobile.common.views.OrbImageView;

/**
 * Loads an author's image into an OrbImageView.
 */
class AuthorImageRunnable implements Runnable {
  final ContentCard card;
  final AuthorData authorData;
  final OrbImageView authorImage;

  AuthorImageRunnable(ContentCard card, AuthorData authorData, OrbImageView authorImage) {
    this.card = card;
    this.authorData = authorData;
    this.authorImage = authorImage;
  }

  @Override
  public void run() {
    // authorData must be non-null when run is called.
    ImageFetcher.getInstance().loadWithAnimation(authorData.getProfileUrl(), authorImage);
  }
}
