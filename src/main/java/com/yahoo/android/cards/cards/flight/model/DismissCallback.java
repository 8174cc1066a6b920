/*
 * Handles the server reply to a flight dismissal: success makes CardManager reload all cards, and
 * failure is only logged.
 */
package com.yahoo.android.cards.cards.flight.model;

import com.yahoo.android.cards.fetch.CardManager;
import com.yahoo.android.cards.fetch.CardRequest;
import com.yahoo.android.cards.fetch.CardRequestListener;
import com.yahoo.android.cards.util.Logger;

import org.json.JSONObject;

class DismissCallback implements CardRequestListener {
    final FlightCard card;

    DismissCallback(FlightCard card) {
        this.card = card;
    }

    @Override
    public void onSuccess(CardRequest request, JSONObject json, boolean isCache) {
        // FlightCard.dismiss stored the local dismissal before queuing this request, so success
        // only has to trigger a reload.
        CardManager.getInstance().loadCards();
    }

    @Override
    public void onError(CardRequest request, int errorCode, Exception ex) {
        Logger.logWarning("FlightCard", "Failed to dismiss flight. ErrorCode - " + errorCode, ex);
    }
}
