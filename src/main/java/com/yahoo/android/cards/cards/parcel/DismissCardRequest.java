package com.yahoo.android.cards.cards.parcel;

import android.content.Context;
import android.net.Uri;

import com.yahoo.android.cards.fetch.CardManager;
import com.yahoo.android.cards.fetch.CardRequest;
import com.yahoo.android.cards.fetch.CardRequestListener;
import com.yahoo.mobile.client.share.util.Utils;

/**
 * Dismiss request for a parcel.
 */
public class DismissCardRequest extends CardRequest {

    private String parcelId;

    /**
     * Constructs a new dismiss request with the given context, parcel id and a callback
     * @param context context
     * @param parcelId id of the dismissed parcel
     * @param listener callback
     */
    public DismissCardRequest(Context context, String parcelId, CardRequestListener listener) {
        super(context, listener);
        this.parcelId = parcelId;
    }

    @Override
    protected String buildUrl() {
        // Appends "/v2/dismiss_card" to the configured endpoint and passes the parcel id as the
        // "id" query parameter. Returns null, with no URL built, when the id is empty.
        Uri.Builder builder = Uri.parse(CardManager.getInstance().getEndpoint() + "/v2/dismiss_card").buildUpon();
        if (!Utils.isEmptyString(parcelId)) {
            builder.appendQueryParameter("id", parcelId);
            return builder.build().toString();
        }
        return null;
    }
}
