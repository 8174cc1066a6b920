/*
 * Builds a directions request between two LatLng points. The coordinates go in as query parameters
 * on the configured directions URL.
 */
package com.yahoo.android.cards.fetch;

import android.content.Context;
import android.net.Uri;

import com.google.android.gms.maps.model.LatLng;
import com.yahoo.mobile.client.share.app.AppBase;

public class DirectionsRequest extends CardRequest {

    private LatLng origin;
    private LatLng destination;

    public DirectionsRequest(Context context, LatLng origin, LatLng destination, CardRequestListener listener) {
        super(context, listener);
        this.origin = origin;
        this.destination = destination;
    }

    /**
     * Coordinates are written with String.valueOf, so latitude 37.4 becomes "37.4". The host comes
     * from the CARDS_DIRECTIONS_URL setting, not from the manager's endpoint.
     */
    @Override
    protected String buildUrl() {
        // A query already present in the configured URL is kept. appendQueryParameter adds to it
        // and percent-encodes each value.
        Uri.Builder builder = Uri.parse(AppBase.getStringValue("CARDS_DIRECTIONS_URL")).buildUpon();

        builder.appendQueryParameter("appid", "YOUR_APP_ID");
        builder.appendQueryParameter("flags", "J");
        // An origin of (37.4, -122.1) gives olat=37.4 and olon=-122.1. The destination is written
        // the same way as dlat and dlon.
        builder.appendQueryParameter("olat", String.valueOf(origin.latitude));
        builder.appendQueryParameter("olon", String.valueOf(origin.longitude));
        builder.appendQueryParameter("dlat", String.valueOf(destination.latitude));
        builder.appendQueryParameter("dlon", String.valueOf(destination.longitude));

        return builder.build().toString();
    }
}
