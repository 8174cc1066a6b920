/*
 * Receives the result of one icon fetch started by AppLogoFetcher and passes the bitmap, with the
 * app's id and display name, to the fetcher's listener; a failure is only logged.
 */
package com.yahoo.android.sharing.logo;

import android.graphics.Bitmap;
import android.util.Log;

import com.yahoo.mobile.client.share.cache.EycException;
import com.yahoo.mobile.client.share.cache.IconCallback;
import com.yahoo.mobile.client.share.eyc.model.ServiceApp;

/**
 * EycClient's callback
 */
class AppLogoCallback implements IconCallback {
    final String logoUrl;
    final AppLogoFetcher owner;
    final ServiceApp app;

    AppLogoCallback(AppLogoFetcher owner, ServiceApp app, String logoUrl) {
        this.owner = owner;
        this.app = app;
        this.logoUrl = logoUrl;
    }

    @Override
    public void onSuccess(Bitmap bm) {
        owner.listener.onIconLoaded(app.getAppId(), app.getDisplayName(), bm);
    }

    @Override
    public void onError(EycException e) {
        // logoUrl is kept only so this log names the failed address; the listener is not told.
        Log.e("EYC", "Failed to fetch app logo at " + logoUrl, e);
    }
}
