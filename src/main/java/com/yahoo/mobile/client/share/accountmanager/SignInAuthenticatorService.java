package com.yahoo.mobile.client.share.accountmanager;

import android.accounts.AccountManager;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * The bound service through which Android's AccountManager reaches SignInAuthenticator (declared
 * in the manifest with the authenticator's account type).
 */
public class SignInAuthenticatorService extends Service {
    private SignInAuthenticator authenticator;

    @Override
    public void onCreate() {
        super.onCreate();
        authenticator = new SignInAuthenticator(this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return AccountManager.ACTION_AUTHENTICATOR_INTENT.equals(intent.getAction())
                ? authenticator.getIBinder() : null;
    }
}
