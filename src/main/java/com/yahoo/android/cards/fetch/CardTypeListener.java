/*
 * Listener for a single-card fetch. On success it parses the response into the card and passes it
 * to notifyCards. A parse exception, an exception from notifyCards or a network error goes to
 * notifyError instead.
 */
package com.yahoo.android.cards.fetch;

import com.yahoo.android.cards.model.Card;

import org.json.JSONObject;

class CardTypeListener
        implements
        CardRequestListener {
    final CardTypeFetcher fetcher;
    final Card parser;

    CardTypeListener(CardTypeFetcher fetcher, Card parser) {
        this.fetcher = fetcher;
        this.parser = parser;
    }

    @Override
    public void onSuccess(CardRequest cardRequest, JSONObject result, boolean isFreshData) {
        try {
            parser.loadFromJson(cardRequest.getContext(), result, isFreshData);
            fetcher.notifyCards(parser);
        } catch (Exception e) {
            fetcher.notifyError(e);
        }
    }

    @Override
    public void onError(CardRequest cardRequest, int httpErrorCode, Exception e) {
        fetcher.notifyError(e);
    }
}
