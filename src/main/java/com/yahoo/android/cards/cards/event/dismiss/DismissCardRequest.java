/*
 * Builds the dismiss-card URL. It starts from the card manager's endpoint, adds a fixed path and
 * puts the card id in an "id" query parameter.
 */
package com.yahoo.android.cards.cards.event.dismiss;

import android.content.Context;
import android.net.Uri;

import com.yahoo.android.cards.fetch.CardManager;
import com.yahoo.android.cards.fetch.CardRequest;
import com.yahoo.android.cards.fetch.CardRequestListener;
import com.yahoo.mobile.client.share.util.Utils;

public class DismissCardRequest extends CardRequest {
    private String cardId;

	public DismissCardRequest(Context context, String cardId, CardRequestListener listener) {
		super(context, listener);
		this.cardId = cardId;
	}

	@Override
	protected String buildUrl() {
        String dismissUrl = CardManager.getInstance().getEndpoint() + "/v2/dismiss_card";
        Uri.Builder uriBuilder = Uri.parse(dismissUrl).buildUpon();
        // The URL stays null when the card id is null or empty, so no URL without an id is
        // produced. For id abc the result is the endpoint followed by /v2/dismiss_card?id=abc.
        String url = null;
        if (!Utils.isEmptyString(this.cardId)) {
            uriBuilder.appendQueryParameter("id", this.cardId);
            url = uriBuilder.build().toString();
        }       
        return url;
	}
}
