/*
 * Receives the server's answer to an event dismiss request and only logs the outcome with the
 * event's ID. The event was already removed from the card and stored as locally dismissed before
 * the request was sent, so neither success nor failure changes any card state here.
 */
package com.yahoo.android.cards.cards.event;

import com.yahoo.android.cards.cards.event.model.Event;
import com.yahoo.android.cards.fetch.CardRequest;
import com.yahoo.android.cards.fetch.CardRequestListener;
import com.yahoo.android.cards.util.Logger;

import org.json.JSONObject;

/**
 * A class that listens for server response for dismiss operations
 *
 */
class DismissCallback implements CardRequestListener {

    private final EventCard owner;
    private final Event event;

    DismissCallback(EventCard owner, Event event) {
        this.owner = owner;
        this.event = event;
    }

    @Override
    public void onSuccess(CardRequest request, JSONObject response, boolean cacheSource) {
        Logger.logInfo("EventCard", "Event dismissed successfully: " + event.getId());
    }

    @Override
    public void onError(CardRequest request, int errCode, Exception e) {
        // A failure is only logged. The local dismissal already saved in SharedPreferences stays
        // in place, so the event remains hidden on this device.
        Logger.logInfo("EventCard", "Event dismiss Error: " + event.getId());
    }
}
