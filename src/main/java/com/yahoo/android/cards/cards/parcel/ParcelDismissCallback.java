/*
 * Receives the result of the server dismiss request sent by ParcelCard.dismissParcel and logs it
 * with the parcel id; neither outcome changes the card, because the parcel was already removed
 * from the list and recorded as dismissed before the request was queued.
 */
package com.yahoo.android.cards.cards.parcel;

import com.yahoo.android.cards.cards.parcel.model.Parcel;
import com.yahoo.android.cards.fetch.CardRequest;
import com.yahoo.android.cards.fetch.CardRequestListener;
import com.yahoo.android.cards.util.Logger;

import org.json.JSONObject;

/**
 * Dismiss callback for a parcel.
 */
class ParcelDismissCallback implements CardRequestListener {

    final ParcelCard parcelCard;
    final Parcel parcel;

    /* package */ ParcelDismissCallback(ParcelCard parcelCard, Parcel parcel) {
        this.parcelCard = parcelCard;
        this.parcel = parcel;
    }

    @Override
    public void onSuccess(CardRequest request, JSONObject jsonObject, boolean fromCache) {
        Logger.logInfo("ParcelCard", "Parcel dismissed successfully: " + parcel.getId());
    }

    @Override
    public void onError(CardRequest request, int errorCode, Exception error) {
        Logger.logInfo("ParcelCard", "Parcel dismiss Error: " + parcel.getId());
    }

}
