package com.yahoo.android.cards.cards.flight.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.app.FragmentActivity;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.yahoo.android.cards.CardsViewIds;
import com.yahoo.android.cards.cards.flight.FlightCard;
import com.yahoo.android.cards.cards.flight.model.FlightRoute;
import com.yahoo.android.cards.fetch.CardManager;
import com.yahoo.android.cards.ui.CardsContainerView;
import com.yahoo.android.cards.ui.ViewPagerCardView;
import com.yahoo.android.cards.util.ViewSnapshots;
import com.yahoo.android.sharing.ShareDialogFragment;

/**
 * The flight card's view: a pager of the trip's routes and the details (flight_card_details) of
 * the route selected. A tap on the card shows or hides the details; once the card is on screen
 * with its details shown, its flight icon slides in. The share icon shares the itinerary.
 */
public class FlightCardView extends ViewPagerCardView<FlightCard, View> {
    /** The route whose page is selected. */
    public int selectedIndex;
    View detailsView;
    /** The list of cards this card is shown in, while there is one. */
    CardsContainerView cardContainer;
    boolean visibilityChecked;
    boolean recheckScheduled;
    boolean toggleInProgress;
    boolean detailsHidden;
    boolean animating;
    boolean shareInProgress;
    ShareDialogFragment shareDialog;

    public FlightCardView(Context context) {
        super(context);
    }

    public FlightCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FlightCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        detailsView = findViewById(CardsViewIds.flight_card_details);
        setOnClickListener(new FlightCardClickListener(this));
        View share = findViewById(CardsViewIds.card_share);
        if (share != null && getContext() instanceof FragmentActivity) {
            share.setOnClickListener(new ShareItineraryClickListener(this, (FragmentActivity) getContext()));
        }
    }

    @Override
    public void setCard(FlightCard card) {
        super.setCard(card);
        if (shouldResetPage()) {
            selectedIndex = 0;
            visibilityChecked = false;
            recheckScheduled = false;
        }
        cardType = card.getCardType();
        setAdapter(new RoutePagerAdapter(this, card.getTrips().getRoutes(), LayoutInflater.from(getContext())));
        setCurrentPage(selectedIndex);
        cardContainer = CardManager.getInstance().getCardsContainerView();
        if (cardContainer != null) {
            cardContainer.getViewTreeObserver().addOnGlobalLayoutListener(new FlightCardLayoutListener(this));
            cardContainer.runWhenReady(new VisibilityCheckTask(this));
        }
    }

    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);
        selectedIndex = position;
        getCard().setSelectedIndex(position);
    }

    /** True while the selected route's details show. */
    public boolean isExpanded() {
        return detailsView != null && detailsView.getVisibility() == View.VISIBLE;
    }

    /** Shows or hides the selected route's details. */
    void toggleDetails() {
        if (detailsView != null && !animating) {
            detailsHidden = isExpanded();
            detailsView.setVisibility(detailsHidden ? View.GONE : View.VISIBLE);
        }
        toggleInProgress = false;
    }

    /** The card is on screen with its details: the flight icon slides into place. */
    void onVisible() {
        View icon = findViewById(CardsViewIds.flight_card_flight_image);
        if (icon instanceof AnimatedFlightView) {
            post(new FlightViewAnimator((AnimatedFlightView) icon));
        }
    }

    /** Draws the whole itinerary, every flight of the trip, at the card's width. */
    Bitmap captureItinerary() {
        return ViewSnapshots.renderViewToBitmap(getContext(), new ItineraryShareViewFactory(this, getContext()));
    }

    /** Binds one flight of the shared itinerary (a flight_card_share_itinerary_item). */
    void bindItem(View itemView, FlightRoute flight) {
        ((RoutePageView) itemView).bindFlight(flight, getCard());
    }
}
