package com.yahoo.android.cards.util;

import com.google.android.gms.maps.model.LatLng;

public interface LocationProvider {
    boolean isLocationEnabled();

    /**
     * The default implementation returns null when there is no fix and no default location.
     */
    GeoPoint getLocation();

    void setWoeId(String woeId);
    String getWoeId();

    /**
     * @param distance the refresh distance, saved when greater than zero
     */
    void setRefreshDistance(int distance);
    /**
     * The default implementation returns 1000 when nothing has been saved.
     */
    int getRefreshDistance();

    void setDefaultLocation(LatLng location);

    /**
     * A short word on the state of the location fix, for analytics.
     */
    String getStatus();
}
