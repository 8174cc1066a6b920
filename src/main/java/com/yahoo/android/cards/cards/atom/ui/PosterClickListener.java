/*
 * Opens a story's deep link when its poster is tapped, passing the poster's context and the
 * story's card to CardManager.handleDeepLink.
 */
package com.yahoo.android.cards.cards.atom.ui;

import android.net.Uri;
import android.view.View;

import com.yahoo.android.cards.cards.atom.model.AtomStory;
import com.yahoo.android.cards.fetch.CardManager;

class PosterClickListener implements View.OnClickListener {
    PosterClickListener(PosterView posterView, AtomStory story) {
        this.poster = posterView;
        this.story = story;
    }

    @Override
    public void onClick(View view) {
        // The clicked view argument is ignored; the stored poster supplies the context.
        CardManager.getInstance().handleDeepLink(poster.getContext(),
                story.getCard(), Uri.parse(story.getDeeplink()), null, false);
    }

    final PosterView poster;
    final AtomStory story;
}
