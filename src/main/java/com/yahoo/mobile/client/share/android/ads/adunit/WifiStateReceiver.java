/*
 * Updates its owner's wifiConnected flag from each wifi state broadcast and logs the new state.
 */
package com.yahoo.mobile.client.share.android.ads.adunit;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.NetworkInfo;

class WifiStateReceiver extends BroadcastReceiver {

    final WifiAdEnvironment owner;

    WifiStateReceiver(WifiAdEnvironment owner) {
        this.owner = owner;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            // Wifi counts as connected only when the intent carries a networkInfo extra that
            // reports connected; a missing extra counts as disconnected.
            NetworkInfo networkInfo = intent.getParcelableExtra("networkInfo");
            if (networkInfo != null && networkInfo.isConnected()) {
                owner.wifiConnected = true;
                owner.adContext.getLogger().logDebug("YMAd-DAUIM", "wifi connected");
            } else {
                owner.wifiConnected = false;
                owner.adContext.getLogger().logDebug("YMAd-DAUIM", "wifi disconnected");
            }
        } catch (RuntimeException ex) {
            // A runtime failure while reading the extra also sets the flag to false and logs a
            // warning with the exception.
            owner.wifiConnected = false;
            owner.adContext.getLogger().logWarning("YMAd-DAUIM", "Error retrieving wifi status", ex);
        }
    }

}
