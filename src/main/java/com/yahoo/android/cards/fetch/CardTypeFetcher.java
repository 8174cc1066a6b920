package com.yahoo.android.cards.fetch;

import android.content.Context;

import com.yahoo.android.cards.model.Card;
import com.yahoo.android.cards.model.CardException;
import com.yahoo.android.cards.util.Logger;
import com.yahoo.mobile.client.share.util.Utils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Class responsible for finding a single card type in the payload and loading its data.
 */
public class CardTypeFetcher extends CardsCallbackDispatcher {
    private static final String LOG_TAG = CardTypeFetcher.class.getSimpleName();

    private final String cardType;

    /**
     * @param cardType the type of card to be fetched
     * @param callback callback to be executed by the dispatcher on the data fetched
     */
    public CardTypeFetcher(String cardType, CardsCallback callback) {
        super(callback);
        // Runs after super(callback), which must come first. A null or empty type fails
        // construction.
        if (Utils.isEmptyString(cardType)) {
            throw new IllegalStateException("Card type to be fetched cannot be null or empty");
        }
        this.cardType = cardType;
    }

    /**
     *
     * @param context    the context
     * @param payload    the json payload
     * @param reorderable passed on to the data downloader
     */
    @Override
    public void loadCards(Context context, JSONObject payload, boolean reorderable) throws CardException {
        // When no registered entry matches, findCardObject throws CardException and nothing is
        // enqueued.
        JSONArray cards = parseCards(payload);

        JSONObject cardJSON = findCardObject(cards);

        // retrieve the registered card to fetch
        Card cardToLoad = CardManager.getInstance().getCardsById().get(cardType);

        // CardTypeListener fills cardToLoad from the download result and then notifies the
        // callback.
        CardDataDownloader cardDataDownloader = new CardDataDownloader(
                context,
                cardJSON,
                reorderable,
                new CardTypeListener(this, cardToLoad)
        );

        CardManager.getInstance().getRequestQueue().enqueue(cardDataDownloader);
    }

    /**
     * Returns the first entry whose type equals cardType and has a registered card. Entries that
     * fail to parse are logged and skipped.
     */
    private JSONObject findCardObject(JSONArray cards) throws CardException {
        for (int i = 0; i < cards.length(); i++) {
            try {
                JSONObject cardJSON = cards.getJSONObject(i);
                String type = cardJSON.getString("type");
                if (cardType.equals(type)) {
                    // found the right card
                    if (CardManager.getInstance().getCardsById().containsKey(type)) {
                        return cardJSON;
                    } else {
                        Logger.logInfo(LOG_TAG, "There is no card parser registered to parse an item of type '" +
                                type + "'");
                    }
                }
            } catch (JSONException e) {
                Logger.logError(LOG_TAG, "The payload from the backend is not correctly formatted", e);
            }
        }
        // Reached for an empty array, for no match, or for a match with no registered card.
        throw new CardException("Unable to fetch " + cardType + " from payload");
    }
}
