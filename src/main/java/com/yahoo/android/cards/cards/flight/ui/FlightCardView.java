package com.yahoo.android.cards.cards.flight.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.yahoo.android.cards.CardsViewIds;
import com.yahoo.android.cards.cards.flight.FlightCard;
import com.yahoo.android.cards.ui.ViewPagerCardView;

/**
 * The flight card's view: a pager of the trip's routes and the details (flight_card_details) of
 * the route selected.
 */
public class FlightCardView extends ViewPagerCardView<FlightCard, View> {
    /** The route whose page is selected. */
    public int selectedIndex;
    View detailsView;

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
    }

    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);
        selectedIndex = position;
    }

    /** True while the selected route's details show. */
    public boolean isExpanded() {
        return detailsView != null && detailsView.getVisibility() == View.VISIBLE;
    }
}
