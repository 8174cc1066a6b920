/*
 * Broadcast receiver that, when an account is removed, resets the unsubscribe retry budget and
 * drops that account's flight status subscription.
 */
package com.yahoo.android.cards.onepush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.yahoo.android.cards.util.Logger;

/**
 * Unsubscribes from flight status updates when an account is removed.
 */
class AccountRemovedReceiver extends BroadcastReceiver {

    final FlightStatusNotifier owner;

    @Override
    public void onReceive(Context context, Intent intent) {
        Logger.logInfo("OnePush", "com.yahoo.android.account.removed");

        // This gives three attempts in all, because UnsubscribeCallback decrements the budget on
        // each failure and retries while it stays above zero.
        owner.retryCount = 3;
        owner.unsubscribeFlightStatus(intent.getStringExtra("yid"));
    }

    AccountRemovedReceiver(FlightStatusNotifier owner) {
        super();
        this.owner = owner;
    }
}
