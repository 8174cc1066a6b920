package com.google.android.gms.common;

import android.os.Bundle;

/**
 * Stand-in for Google Play services' GooglePlayServicesClient callbacks (not served by a registry).
 */
public interface GooglePlayServicesClient {

    interface ConnectionCallbacks {
        void onConnected(Bundle connectionHint);

        void onDisconnected();
    }

    interface OnConnectionFailedListener {
        void onConnectionFailed(ConnectionResult result);
    }
}
