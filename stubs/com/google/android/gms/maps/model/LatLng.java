package com.google.android.gms.maps.model;

/**
 * Stand-in for Google Maps' LatLng (not served by a registry): a latitude/longitude pair in
 * degrees.
 */
public final class LatLng {
    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

}
