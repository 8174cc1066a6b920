package com.yahoo.android.cards.util;

import android.net.Uri;

import com.google.android.gms.maps.model.LatLng;
import com.yahoo.mobile.client.share.util.Utils;

/**
 * A latitude/longitude pair.
 */
public class GeoPoint {
    private static final float METERS_TO_MILES = 0.00062137f;

    private final double latitude;
    private final double longitude;

    public GeoPoint(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public static float metersToMiles(float meters) {
        // For example, 1000 meters gives 0.62137 miles.
        return meters * METERS_TO_MILES;
    }

    public static Uri buildDirectionsUri(LatLng from, LatLng to) {
        // Builds a Google Maps driving directions URI; null points are left out.
        Uri.Builder b = Uri.parse("http://maps.google.com/maps").buildUpon();
        if (from != null) {
            b.appendQueryParameter("saddr", from.latitude + "," + from.longitude);
        }
        if (to != null) {
            b.appendQueryParameter("daddr", to.latitude + "," + to.longitude);
        }
        b.appendQueryParameter("mode", "driving");
        return b.build();
    }

    /**
     * Builds a Google Maps driving directions URI from a point to an address.
     * A null point or an empty address is left out.
     */
    public static Uri buildDirectionsUriToAddress(LatLng from, String toName) {
        Uri.Builder b = Uri.parse("http://maps.google.com/maps").buildUpon();
        if (from != null) {
            b.appendQueryParameter("saddr", from.latitude + "," + from.longitude);
        }
        if (!Utils.isEmptyString(toName)) {
            toName.replace(" ", "+");
            // appendQueryParameter percent-encodes the name, spaces included.
            b.appendQueryParameter("daddr", toName);
        }
        b.appendQueryParameter("mode", "driving");
        return b.build();
    }
}
