/*
 * Fetches data in parallel for every visible, registered card in the backend payload and reports
 * the combined list once. loadCards puts each kept card into a shared CardList in payload order.
 * It then enqueues one download per card, and that download's CardFetchListener parses the
 * response, drops the card on failure and counts down a latch. The calling thread waits on the
 * latch, then orders and filters the list and notifies the callback. The static LOCK guards the
 * shared list between the listeners and that final publish.
 */
package com.yahoo.android.cards.fetch;

import android.content.Context;

import com.yahoo.android.cards.model.Card;
import com.yahoo.android.cards.model.CardException;
import com.yahoo.android.cards.model.CardList;
import com.yahoo.android.cards.util.CardPreferences;
import com.yahoo.android.cards.util.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Class responsible for parsing all the cards in the payload and passing the result to the callback.
 * Each of the registered cards will be in charge of parsing a specific type of card.
 */
public class AllCardsFetcher extends CardsCallbackDispatcher {

    /**
     * Upper bound on the wait in loadCards. After it passes, publishing goes ahead even if some
     * requests are still running.
     */
    private static final int ALL_REQUESTS_TIMEOUT_SECONDS = 150;

    static final Object LOCK = new Object();

    /**
     * @param callback callback to be executed by the dispatcher on the data fetched
     */
    public AllCardsFetcher(CardsCallback callback) {
        super(callback);
    }

    @Override
    public void loadCards(Context context, JSONObject payload, boolean reorderable) throws CardException {
        JSONArray array = parseCards(payload);

        List<JSONObject> cardsToFetch = parseCardList(array);

        final CardList cards = new CardList();
        // There is one count per card to fetch. With no visible cards the count is zero, await
        // returns at once, and an empty list is published.
        final CountDownLatch countDownLatch = new CountDownLatch(cardsToFetch.size());

        int position = 0;
        for (JSONObject jsonObject : cardsToFetch) {
            String type = jsonObject.optString("type");
            Card cardToFetch = CardManager.getInstance().getCardsById().get(type);
            // Indexes count only the cards kept by parseCardList. Payload entries a (hidden), b
            // and c give b index 0 and c index 1.
            cardToFetch.setIndex(position++);
            cardToFetch.setReorderable(jsonObject.optBoolean("is_reorderable", true));
            synchronized (LOCK) {
                cards.add(cardToFetch);
            }

            CardDataDownloader cardDataDownloader = new CardDataDownloader(
                    context,
                    jsonObject,
                    reorderable,
                    new CardFetchListener(this, cardToFetch, type, cards, countDownLatch)
            );

            CardManager.getInstance().getRequestQueue().enqueue(cardDataDownloader);
        }
        try {
            long startTime = System.currentTimeMillis();
            // The boolean result is not checked. Cards whose requests have not finished by the
            // timeout were added above, so they are still in the list when it is published.
            countDownLatch.await(ALL_REQUESTS_TIMEOUT_SECONDS, TimeUnit.SECONDS);
            long endTime = System.currentTimeMillis();
            long timeTaken = endTime - startTime;
            Logger.logInfo("CardsDataFetcher",
                            "Time taken to fetch all the Card data in Seconds: " + (timeTaken / 1000F));
            Logger.logInfo("CardsDataFetcher",
                           "Time taken to fetch all the Card data in Milliseconds: " + timeTaken);


        } catch (InterruptedException e) {
            Logger.logError("CardsDataFetcher", "Countdown latch interrupted", e);
        }

        // Holding LOCK keeps a late listener from removing a card while the list is being ordered
        // and handed to the callback.
        synchronized (LOCK) {
            publishCards(cards);
            notifyResult(cards);
        }
    }

    private List<JSONObject> parseCardList(JSONArray array) {
        List<JSONObject> result = new ArrayList<JSONObject>();
        // Cleared first. registerCard below is then called for each registered type in this
        // payload that is not visible.
        CardPreferences.getRegisteredCards().clear(); 

        for (int i = 0; i < array.length(); i++) {
            try {
                JSONObject cardJSON = array.getJSONObject(i);
                String type = cardJSON.getString("type");
                // Types with no parser, or with a null parser entry, are logged and skipped. This
                // is what lets loadCards use the looked-up parser without a null check.
                if (!CardManager.getInstance().getCardsById().containsKey(type) || CardManager.getInstance()
                        .getCardsById().get(type) == null) {
                    Logger.logInfo("CardsDataFetcher", "There is no card parser registered to parse an item of " +
                            "type '" + type + "'");
                } else {
                    if (CardPreferences.isCardVisible(type)) {
                        result.add(cardJSON);
                    } else {
                        CardPreferences.registerCard(type);
                    }
                }
            } catch (JSONException e) {
                // A malformed entry is skipped, and the loop continues with the remaining entries.
                Logger.logError("CardsDataFetcher", "The payload from the backend is not correctly formatted", e);
            }
        }

        return result;
    }

    private void publishCards(CardList cards) {
        CardPreferences.countHiddenCards(cards);
        CardPreferences.applyCardOrder(cards);
        CardManager.getInstance().setCardFilter(cards);
    }

}
