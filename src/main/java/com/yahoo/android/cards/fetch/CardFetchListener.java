/*
 * Listens for one card's download during an all-cards fetch. On success it parses the response
 * into the card. A parse failure or a network error instead removes the card from the shared list
 * under AllCardsFetcher.LOCK. Each outcome counts the latch down once, and a flight card's airline
 * and flight number request parameters are cleared afterwards.
 */
package com.yahoo.android.cards.fetch;

import com.yahoo.android.cards.model.Card;
import com.yahoo.android.cards.model.CardList;
import com.yahoo.android.cards.util.Logger;

import java.util.concurrent.CountDownLatch;

import org.json.JSONObject;

class CardFetchListener
        implements
        CardRequestListener {
    final AllCardsFetcher fetcher;
    final Card parser;
    final String cardType;
    final CardList cardList;
    final CountDownLatch latch;

    CardFetchListener(AllCardsFetcher fetcher, Card cardToFetch, String cardType,
                             CardList cards, CountDownLatch latch) {
        this.fetcher = fetcher;
        parser = cardToFetch;
        this.cardType = cardType;
        cardList = cards;
        this.latch = latch;
    }

    @Override
    public void onSuccess(CardRequest cardRequest, JSONObject result, boolean isFreshData) {
        try {
            parser.loadFromJson(cardRequest.getContext(), result, isFreshData);
            Logger.logInfo("CardsDataFetcher",
                    "Fetched card " + cardType + " successfully");
        } catch (Exception e) {
            synchronized (AllCardsFetcher.LOCK) {
                cardList.remove(parser);
            }
            Logger.logInfo("CardsDataFetcher",
                    "Unable to parse " + cardType + " to the list", e);
        } finally {
            // Placed in finally so the latch counts down even when parsing throws. Otherwise
            // loadCards would wait until its timeout.
            latch.countDown();
            if ("flight".equals(parser.getId())) {
                CardRequest.requestParams.removeParam("airline_code");
                CardRequest.requestParams.removeParam("flight_number");
            }
        }

    }

    @Override
    public void onError(CardRequest cardRequest, int httpErrorCode,
                        Exception e) {
        // The card is removed before countDown, so it is gone from the list before the waiting
        // loadCards can resume.
        synchronized (AllCardsFetcher.LOCK) {
            cardList.remove(parser);
        }
        latch.countDown();

        if ("flight".equals(parser.getId())) {
            CardRequest.requestParams.removeParam("airline_code");
            CardRequest.requestParams.removeParam("flight_number");
        }
        Logger.logError("CardsDataFetcher",
                "Cannot retrieve " + cardType + " data from Network");
    }
}
