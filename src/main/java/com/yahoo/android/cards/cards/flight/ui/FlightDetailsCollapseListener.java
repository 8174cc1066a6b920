/*
 * Animation callbacks for the card's details area: on start the details view is looked up by id
 * and shown, and the card is marked not hidden; on end the stored view is set GONE and the card's
 * animating flag is cleared.
 */
package com.yahoo.android.cards.cards.flight.ui;

import android.view.View;
import android.view.animation.Animation;

import com.yahoo.android.cards.CardsViewIds;

class FlightDetailsCollapseListener implements Animation.AnimationListener {
    final FlightCardView card;
    final View hiddenView;

    FlightDetailsCollapseListener(FlightCardView flightCardView, View detailsView) {
        this.card = flightCardView;
        this.hiddenView = detailsView;
    }

    @Override
    public void onAnimationStart(Animation anim) {
        card.findViewById(CardsViewIds.flight_card_details).setVisibility(View.VISIBLE);
        card.detailsHidden = false;
    }

    @Override
    public void onAnimationEnd(Animation anim) {
        hiddenView.setVisibility(View.GONE);
        card.animating = false;
    }

    @Override
    public void onAnimationRepeat(Animation anim) {

    }
}
