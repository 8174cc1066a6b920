/*
 * Returns the last cached location from the network provider and falls back to GPS, without
 * requesting a new fix; it returns null when neither provider has one.
 */
package com.yahoo.doubleplay.comments;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

public class LastLocationProvider {

    /**
     * getLastKnownLocation throws SecurityException when the app lacks location permission.
     */
    @SuppressWarnings("ResourceType")
    public static Location getLastLocation(Context context) {
        LocationManager localLocationManager = (LocationManager)context.getSystemService(
                Context.LOCATION_SERVICE);
        Location localLocation = localLocationManager.
                getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        if (localLocation == null) {
            localLocation = localLocationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        }
        return localLocation;
    }
}
