package com.yahoo.android.cards.fetch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.yahoo.android.cards.model.Card;
import com.yahoo.android.cards.model.CardException;
import com.yahoo.android.cards.model.CardList;
import com.yahoo.android.cards.util.Logger;

import java.lang.ref.WeakReference;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Dispatches the card callbacks on the main thread
 *
 */
public abstract class CardsCallbackDispatcher {

    private static final String logTag = CardsCallbackDispatcher.class.getSimpleName();
    /**
     * Weak, so a pending dispatch does not keep the callback alive; results are dropped once it is
     * collected.
     */
    WeakReference<CardsCallback> listenerRef;
    private final Handler mainHandler;

    public CardsCallbackDispatcher(CardsCallback callback) {
        this.listenerRef = new WeakReference<CardsCallback>(callback);
        // Tied to the main looper, so every notification runs on the UI thread regardless of which
        // worker calls it.
        mainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Shared parsing code for posting data to callbacks
     *
     * @param json The JSON to parse out the data
     * @return The JSON array of Cards
     * @throws com.yahoo.android.cards.model.CardException An Exception if the Cards are not parsed correctly
     */
    protected JSONArray parseCards(JSONObject json) throws CardException {
        // The payload must contain a "cards" array; a missing or mistyped value becomes a
        // CardException.
        try {
            return json.getJSONArray("cards");
        } catch (JSONException e) {
            Logger.logError(logTag, "The payload from the backend does not contain the 'items' tag", e);
            throw new CardException("The payload from the backend does not contain the 'items' tag", e);
        }
    }

    protected void notifyError(Exception error) {
        mainHandler.post(new ErrorDispatchTask(this, error));
    }

    protected void notifyResult(CardList cardList) {
        mainHandler.post(new ResultDispatchTask(this, cardList));
    }

    protected void notifyCards(Card card) {
        mainHandler.post(new CardDispatchTask(this, card));
    }

    /**
     * Implemented by subclasses to load the cards from the payload
     */
    public abstract void loadCards(Context context, JSONObject data, boolean cached) throws CardException;
}
