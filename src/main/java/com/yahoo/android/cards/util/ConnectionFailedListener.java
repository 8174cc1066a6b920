/*
 * Handles a failed Play services connection by dropping the shared location client and asking the
 * owner to request a location again.
 */
package com.yahoo.android.cards.util;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesClient;

class ConnectionFailedListener implements GooglePlayServicesClient.OnConnectionFailedListener {
    final DefaultLocationManager owner;

    ConnectionFailedListener(final DefaultLocationManager owner) {
        this.owner = owner;
    }

    @Override
    public void onConnectionFailed(ConnectionResult result) {
        // Shares the lock with the constructor and ReconnectTask, which also replace the static
        // client.
        synchronized (DefaultLocationManager.lock) {
            // If google play services can't connect, fall back to old system
            DefaultLocationManager.client = null;
        }
        // With client now null, requestLocation takes the platform LocationManager path.
        owner.requestLocation();
    }
}
