/*
 * Callback for the local card's dismissal request; both onError and onSuccess are empty, so the
 * request's result has no effect on the card.
 */
package com.yahoo.android.cards.cards.local;

import com.yahoo.android.cards.fetch.CardRequest;
import com.yahoo.android.cards.fetch.CardRequestListener;

import org.json.JSONObject;

class LocalCardListener implements CardRequestListener {
    final LocalCard card;

    LocalCardListener(LocalCard localCard) {
        card = localCard;
    }

    @Override
    public void onError(CardRequest request, int resultCode, Exception e) {
    }

    @Override
    public void onSuccess(CardRequest request, JSONObject json, boolean fromCache) {
    }

}
