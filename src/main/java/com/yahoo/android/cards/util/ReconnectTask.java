package com.yahoo.android.cards.util;

import com.google.android.gms.location.LocationClient;

class ReconnectTask implements Runnable {
    final LocationConnectionCallbacks owner;

    ReconnectTask(final LocationConnectionCallbacks owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Only LocationConnectionCallbacks.onConnected resets the counter, so attempts add up across
        // disconnects until a connection succeeds.
        owner.owner.reconnectAttempts++;
        // Up to 10 reconnects; the 11th run gives up, and later requests use the LocationManager
        // fallback.
        if (owner.owner.reconnectAttempts <= 10) {
            Logger.logInfo(DefaultLocationManager.TAG, "Location client disconnected, reconnecting...");
            synchronized (DefaultLocationManager.lock) {
                // Recreate the client before reconnecting
                DefaultLocationManager.client = new LocationClient(owner.owner.context, owner.owner.connectionCallbacks,
                        owner.owner.connectionFailedListener);
            }
            owner.owner.connect();
        } else {
            synchronized (DefaultLocationManager.lock) {
                // Give up after too many attempts
                DefaultLocationManager.client = null;
            }
        }
    }
}
