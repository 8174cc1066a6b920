package com.yahoo.mobile.client.android.homerun.sync;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * The service that the manifest declares for the sync account's StubAuthenticator.
 */
public class AuthenticatorService extends Service {
    private StubAuthenticator authenticator;

    @Override
    public void onCreate() {
        super.onCreate();
        authenticator = new StubAuthenticator(this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return authenticator.getIBinder();
    }
}
