package com.yahoo.android.cards.cards.sports.favorites;

import android.content.Context;
import android.net.Uri;

import com.yahoo.android.cards.fetch.CardManager;
import com.yahoo.android.cards.fetch.CardRequest;
import com.yahoo.android.cards.fetch.CardRequestListener;
import com.yahoo.mobile.client.share.util.Utils;

/**
 * CardRequest extension to make calls to sports_auto_complete.
 */
public class AutoCompleteRequest extends CardRequest {

    private String query;

    /**
     * Creates a new AutoCompleteRequest, also a type of CardRequest object.
     *
     * @param context      the calling context
     * @param query        the query parameter string
     * @param cardListener the listener that can react to successful or error callbacks
     */
    public AutoCompleteRequest(Context context, String query, CardRequestListener cardListener) {
        super(context, cardListener);
        this.query = query;
    }

    @Override
    protected String buildUrl() {

        String statement = null;
        // For an empty query no URL is built and null is returned.
        if (!Utils.isEmptyString(query)) {
            Uri.Builder uriBuilder = Uri.parse(CardManager.getInstance().getEndpoint() + "/v2/sports_auto_complete").buildUpon();
            // appendQueryParameter encodes the value, so spaces and symbols in the query reach the
            // server intact.
            uriBuilder.appendQueryParameter("key", query);
            statement = uriBuilder.build().toString();
        }
        return statement;
    }
}
