/*
 * Pager adapter that shows one RoutePageView per flight route and, as a PageViewProvider, hands
 * out the page built for a position. Pages are cached by position. instantiateItem reuses a cached
 * page and rebinds it to its route and the card's model, and destroyItem drops it from the cache.
 * getView therefore returns null for any position that is not currently instantiated.
 */
package com.yahoo.android.cards.cards.flight.ui;

import android.support.v4.view.PagerAdapter;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.yahoo.android.cards.LayoutIds;
import com.yahoo.android.cards.cards.flight.model.FlightRoute;
import com.yahoo.android.cards.ui.PageViewProvider;

import java.util.ArrayList;
import java.util.List;

class RoutePagerAdapter extends PagerAdapter implements PageViewProvider {
    final FlightCardView card;
    private final SparseArray<View> viewCache = new SparseArray<View>(5);
    private LayoutInflater inflater;
    final List<FlightRoute> routes;

    public RoutePagerAdapter(FlightCardView card, List routes, LayoutInflater inflater) {
        this.card = card;
        // The routes are copied into a new list, so later changes to the caller's list do not
        // change the page count or contents.
        this.routes = new ArrayList<FlightRoute>(routes);
        this.inflater = inflater;
    }

    @Override
    public int getCount() {
        if (routes != null) {
            return routes.size();
        } else {
            return 0;
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int pos) {
        FlightRoute route = routes.get(pos);
        // A cached page is removed from the container before it is added again, because a view
        // cannot be added while it still has a parent.
        RoutePageView page = (RoutePageView) viewCache.get(pos);
        if (page == null) {
            page = (RoutePageView) inflater.inflate(LayoutIds.flight_card_route, null);
        } else {
            container.removeView(page);
        }
        page.bindFlight(route, card.card);
        // Index 0 puts the page first among the container's children, whatever its position in the
        // pager.
        container.addView(page, 0);
        viewCache.put(pos, page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int pos, Object object) {
        View v = View.class.cast(object);
        container.removeView(v);
        viewCache.remove(pos);
    }

    @Override
    public View getView(int pos) {
        return viewCache.get(pos);
    }
}
