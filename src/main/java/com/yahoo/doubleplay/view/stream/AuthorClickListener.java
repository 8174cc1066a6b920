/*
 * Opens AuthorContentActivity when a view is clicked, passing the author data as a parcelable and
 * the author id as a string extra; the card supplies the context that starts the activity.
 */
package com.yahoo.doubleplay.view.stream;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.yahoo.doubleplay.activity.AuthorContentActivity;
import com.yahoo.doubleplay.model.content.AuthorData;

class AuthorClickListener implements View.OnClickListener {
  final ContentCard card;
  final AuthorData authorData;
  final String authorId;

  AuthorClickListener(ContentCard card, AuthorData authorData, String authorId) {
    this.card = card;
    this.authorData = authorData;
    this.authorId = authorId;
  }

  @Override
  public void onClick(View v) {
    // The card's context must be an Activity; any other context type makes this cast throw.
    Intent intent = new Intent((Activity) card.getContext(), AuthorContentActivity.class);
    Bundle bundle = new Bundle();
    bundle.putParcelable("key_author_data", authorData);
    bundle.putString("extra_key_author_id", authorId);
    intent.putExtras(bundle);

    card.getContext().startActivity(intent);
  }
}
