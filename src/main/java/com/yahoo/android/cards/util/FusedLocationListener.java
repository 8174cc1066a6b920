/*
 * Receives the single fused-location fix asked for by requestLocation and only clears the owner's
 * updating flag; the location itself is not kept.
 */
package com.yahoo.android.cards.util;

import android.location.Location;

import com.google.android.gms.location.LocationListener;

class FusedLocationListener implements LocationListener {
    final DefaultLocationManager owner;

    FusedLocationListener(final DefaultLocationManager owner) {
        this.owner = owner;
    }

    @Override
    public void onLocationChanged(Location location) {
        owner.updating = false;
    }
}
