package com.yahoo.android.cards.util;

import android.os.Bundle;

import com.google.android.gms.common.c_2;

class LocationConnectionCallbacks implements c_2 {
    final DefaultLocationManager owner;

    LocationConnectionCallbacks(final DefaultLocationManager owner) {
        this.owner = owner;
    }

    @Override
    public void a(Bundle bundle) {
        // Once connected with google play services, request location
        owner.requestLocation();
        owner.reconnectAttempts = 0;
    }

    @Override
    public void a() {
        // Initiate reconnect on the main thread
        DefaultLocationManager.mainHandler.post(new ReconnectTask(this));
    }
}
