package com.yahoo.android.cards.cards.sports.favorites;

import android.app.Activity;
import android.content.Context;

import com.yahoo.android.cards.fetch.CardManager;
import com.yahoo.android.cards.fetch.CardRequest;
import com.yahoo.android.cards.fetch.CardRequestListener;
import com.yahoo.android.cards.fetch.PayloadDiskCacheWriter;
import com.yahoo.android.cards.ui.CardsContainerView;
import com.yahoo.android.cards.util.ActivityUtils;

import org.json.JSONObject;

/**
 * The Callback listener for the Favorites call.  Reloads the cards to show the new Sports card.
 */
class FavoritesLoadCallback implements CardRequestListener {

    /**
     * Kept so the card reload listener can reach saveFavorites through this callback.
     */
    final FavoritesManager manager;
    final Context context;

    /**
     * Creates a new FavoritesLoadCallback to be used in response to sports favorites requests.
     *
     * @param manager a favorites manager
     * @param context a context required for calling public Card APIs
     */
    FavoritesLoadCallback(FavoritesManager manager, Context context) {
        this.manager = manager;
        this.context = context;
    }

    /**
     * Both the card list and the sports payload are deleted before reloading. Otherwise the reload
     * could be served the cache from before the edit.
     */
    @Override
    public void onSuccess(CardRequest cardRequest, JSONObject response, boolean fromCache) {

        // Drop the cached payloads so the cards are fetched again
        PayloadDiskCacheWriter.deletePayload("cards_list");
        PayloadDiskCacheWriter.deletePayload("sports");

        // Reload the cards.
        CardManager.getInstance().refreshCards(context, new CardsLoadListener(this));
    }

    @Override
    public void onError(CardRequest cardRequest, int errorCode, Exception ex) {

        // Update the card's UI as long as it still exists.
        CardsContainerView view = CardManager.getInstance().getCardsContainerView();
        if (view != null) {
            // Posting through the activity runs the view change on the UI thread. If no activity
            // is found, the error is not shown.
            Activity activity = ActivityUtils.findActivity(view.getContext());
            if (activity != null) {
                activity.runOnUiThread(new ShowErrorRunnable(this, view));
            }
        }
    }
}
