package com.yahoo.android.cards.util;

import com.google.android.gms.common.a_2;
import com.google.android.gms.common.d_2;

class ConnectionFailedListener implements d_2 {
    final DefaultLocationManager owner;

    ConnectionFailedListener(final DefaultLocationManager owner) {
        this.owner = owner;
    }

    @Override
    public void a(a_2 result) {
        synchronized (DefaultLocationManager.lock) {
            // If google play services can't connect, fall back to old system
            DefaultLocationManager.client = null;
        }
        owner.requestLocation();
    }
}
