/*
 * Handles a tap on one listing row: it passes the listing URL to the card manager as a deep link
 * and logs the tap with the card, city, listing type and position.
 */
package com.yahoo.android.cards.cards.local.ui;

import android.net.Uri;
import android.view.View;

import com.yahoo.android.cards.fetch.CardManager;
import com.yahoo.android.cards.util.CardAnalytics;
import com.yahoo.mobile.client.share.util.Utils;

class ListingClickListener implements View.OnClickListener {
    final ListingView listingView;

    ListingClickListener(ListingView listingView) {
        this.listingView = listingView;
    }

    @Override
    public void onClick(View v) {
        // Rows never bound to a listing keep a null listing and ignore taps, and a listing with an
        // empty URL is ignored too.
        if (listingView.listing != null && !Utils.isEmptyString(listingView.listing.getUrl())) {
            CardManager.getInstance().handleDeepLink(listingView.getContext(), listingView.card, null, Uri.parse(listingView.listing.getUrl()), false);
            CardAnalytics.logLocalTapWithLevel(listingView.card.getIndex(), listingView.card.getCity(), listingView.listing.getType(), listingView.listing.getPosition());
        }
    }
}
