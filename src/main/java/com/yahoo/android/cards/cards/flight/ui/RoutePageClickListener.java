/*
 * Click listener with an empty handler; attaching it, as RoutePageView does, makes the page
 * clickable.
 */
package com.yahoo.android.cards.cards.flight.ui;

import android.view.View;

class RoutePageClickListener implements View.OnClickListener {
    final RoutePageView routeView;

    RoutePageClickListener(RoutePageView routePageView) {
        this.routeView = routePageView;
    }

    @Override
    public void onClick(View v) {
        // no-op
    }
}
