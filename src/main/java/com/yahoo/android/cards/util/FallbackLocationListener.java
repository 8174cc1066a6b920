/*
 * Listens to the platform location providers when the fused client can't be used. The same
 * instance is registered for both the network and the GPS provider. The first fix ends the request
 * by unregistering it and clearing the owner's updating flag, and the fix itself is not kept. If
 * both providers report disabled, it stops in the same way so the status no longer reads as
 * updating.
 */
package com.yahoo.android.cards.util;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

class FallbackLocationListener implements LocationListener {
    final DefaultLocationManager owner;
    /**
     * Flags belong to one listener instance and are reset by onProviderEnabled.
     */
    private boolean networkDisabled;
    /**
     * Set when GPS reports disabled; cleared when it is enabled again.
     */
    private boolean gpsDisabled;

    FallbackLocationListener(final DefaultLocationManager owner) {
        this.owner = owner;

        networkDisabled = false;
        gpsDisabled = false;
    }

    /**
     * removeUpdates removes this listener from every provider it was registered with at once.
     */
    @Override
    public void onLocationChanged(Location location) {
        ((LocationManager)owner.context.getSystemService(Context.LOCATION_SERVICE)).removeUpdates(this);
        owner.updating = false;
    }

    /**
     * Status changes are ignored; only fixes and enable or disable events matter.
     */
    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
        if (provider.equals(LocationManager.NETWORK_PROVIDER)) {
            networkDisabled = false;
        }
        if (provider.equals(LocationManager.GPS_PROVIDER)) {
            gpsDisabled = false;
        }
    }

    @Override
    public void onProviderDisabled(String provider) {
        if (provider.equals(LocationManager.NETWORK_PROVIDER)) {
            networkDisabled = true;
        }
        if (provider.equals(LocationManager.GPS_PROVIDER)) {
            gpsDisabled = true;
        }
        // Both flags must be set. For example, network disabled then GPS disabled stops the
        // listener, while network disabled, network re-enabled, then GPS disabled keeps waiting.
        if (networkDisabled && gpsDisabled) {
            ((LocationManager)owner.context.getSystemService(Context.LOCATION_SERVICE)).removeUpdates(this);
            owner.updating = false;
        }
    }
}
