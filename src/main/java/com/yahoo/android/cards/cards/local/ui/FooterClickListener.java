/*
 * Opens the deep link of the listing group on the card's current page when the footer is tapped.
 * It then logs an explore-more event with the card index, the city and that group's type.
 */
package com.yahoo.android.cards.cards.local.ui;

import android.net.Uri;
import android.view.View;

import com.yahoo.android.cards.fetch.CardManager;
import com.yahoo.android.cards.util.CardAnalytics;
import com.yahoo.mobile.client.share.util.Utils;

class FooterClickListener implements View.OnClickListener {
    final LocalCardView cardView;

    FooterClickListener(LocalCardView cardView) {
        this.cardView = cardView;
    }

    @Override
    public void onClick(View v) {
        // The bounds check ignores taps when currentPage is past the last group; with an empty
        // group list, for example, nothing happens.
        if (cardView.currentPage < cardView.getCard().getListingGroups().size()) {
            String url = cardView.getCard().getListingGroups().get(cardView.currentPage).getUrl();
            if (!Utils.isEmptyString(url)) {
                CardManager.getInstance().handleDeepLink(cardView.getContext(), cardView.getCard(), null, Uri.parse(url), false);
                CardAnalytics.logLocalExploreMore(cardView.getCard().getIndex(), cardView.getCard().getCity(), cardView.getCard().getListingGroups().get(cardView.currentPage).getType());
            }
        }
    }
}
