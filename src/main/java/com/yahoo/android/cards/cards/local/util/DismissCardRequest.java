/*
 * Builds the request that dismisses one card: the card manager endpoint plus the dismiss path,
 * with the card id as a query parameter.
 */
package com.yahoo.android.cards.cards.local.util;

import android.content.Context;
import android.net.Uri;

import com.yahoo.android.cards.fetch.CardManager;
import com.yahoo.android.cards.fetch.CardRequest;
import com.yahoo.android.cards.fetch.CardRequestListener;
import com.yahoo.mobile.client.share.util.Utils;

public class DismissCardRequest extends CardRequest {

    private String cardId;

    public DismissCardRequest(Context context, String cardId, CardRequestListener requestListener) {
        super(context, requestListener);
        this.cardId = cardId;
    }

    @Override
    protected String buildUrl() {
        Uri.Builder uriBuilder =
                Uri.parse(CardManager.getInstance().getEndpoint() + "/v2/dismiss_card").buildUpon();

        // With an empty id the parameter is omitted and the bare dismiss URL is sent.
        if(!Utils.isEmptyString(cardId)) {
            uriBuilder.appendQueryParameter("id", cardId);
        }

        String url = uriBuilder.build().toString();
        return url;
    }
}
