package com.yahoo.android.cards.util;

import android.os.Bundle;

import com.google.android.gms.common.GooglePlayServicesClient;

class LocationConnectionCallbacks implements GooglePlayServicesClient.ConnectionCallbacks {
    final DefaultLocationManager owner;

    LocationConnectionCallbacks(final DefaultLocationManager owner) {
        this.owner = owner;
    }

    @Override
    public void onConnected(Bundle bundle) {
        // Once connected with google play services, request location
        owner.requestLocation();
        owner.reconnectAttempts = 0;
    }

    @Override
    public void onDisconnected() {
        // Initiate reconnect on the main thread
        DefaultLocationManager.mainHandler.post(new ReconnectTask(this));
    }
}
