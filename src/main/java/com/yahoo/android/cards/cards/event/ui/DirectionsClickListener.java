/*
 * Opens a directions view to an event's address when the directions control is tapped. onClick
 * gets the location backend from CardManager, builds an ACTION_VIEW intent whose URI comes from
 * GeoPoint, starts it from the event view's context and records an analytics event. The
 * constructor arguments supply the view, the address, the card index and the provider.
 */
package com.yahoo.android.cards.cards.event.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.view.View;

import com.google.android.gms.maps.model.LatLng;
import com.yahoo.android.cards.cards.event.EventCard;
import com.yahoo.android.cards.cards.event.model.Event;
import com.yahoo.android.cards.cards.event.model.EventLocation;
import com.yahoo.android.cards.fetch.CardManager;
import com.yahoo.android.cards.util.CardAnalytics;
import com.yahoo.android.cards.util.GeoPoint;
import com.yahoo.android.cards.util.LocationProvider;
import com.yahoo.android.cards.util.Logger;
import com.yahoo.mobile.client.share.util.Utils;

class DirectionsClickListener implements View.OnClickListener {

    final EventView eventView;
    final EventLocation eventInfo;
    final EventCard eventCard;
    final Event detailsInfo;

    DirectionsClickListener(EventView v,
                            EventLocation l,
                            EventCard c,
                            Event d) {
        eventView = v;
        eventInfo = l;
        eventCard = c;
        detailsInfo = d;
    }

    @Override
    public void onClick(View v) {
        LocationProvider lp = CardManager.getInstance().getBackend();
        // An empty or missing display address makes the tap do nothing: no intent is built and no
        // analytics event is logged.
        if (!Utils.isEmptyString(eventInfo.getDisplayAddress())) {
            Intent i;
            // With location enabled, the current position becomes the route origin. Otherwise a
            // null origin is passed and the URI is built from the address alone.
            if (lp.isLocationEnabled()) {
                LatLng currentLocation = new LatLng(lp.getLocation().getLatitude(),
                        lp.getLocation().getLongitude());
                i = new Intent(Intent.ACTION_VIEW,
                        GeoPoint.buildDirectionsUriToAddress(currentLocation,
                                eventInfo.getDisplayAddress()));
            } else {
                i = new Intent(Intent.ACTION_VIEW,
                        GeoPoint.buildDirectionsUriToAddress(null, eventInfo.getDisplayAddress()));
            }
            try {
                eventView.getContext().startActivity(i);
                // Analytics is logged only after startActivity returns normally, so a failed
                // launch is never counted.
                CardAnalytics.logEventDirections(eventCard.getIndex(), detailsInfo.getProvider());
            } catch (ActivityNotFoundException e) { // no google maps installed
                Logger.logError("EventView", "Error launching google maps for directions", e);
            }
        }
    }
}
