/*
 * Reads the result of an ordered broadcast and, only when the check value is empty, opens the
 * manager gate matching the result key and stores the returned value as a cookie. Keys fc and fsc
 * release the cold-start and setup gates that BlockingRunnable waits on.
 */
package com.yahoo.mobile.client.share.account;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import com.yahoo.mobile.client.share.util.Utils;

class LoginResultReceiver extends BroadcastReceiver {

    final String checkValue;
    final String resultKey;
    final SsoAccountManager manager;
    LoginResultReceiver(SsoAccountManager manager, String checkValue, String resultKey) {
        this.manager = manager;
        this.checkValue = checkValue;
        this.resultKey = resultKey;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Utils.isEmptyString(checkValue)) {
            // Passing true makes Android create an empty Bundle when none was set, so a missing
            // result yields null instead of failing.
            String resultVal = getResultExtras(true).getString(resultKey);
            if ("fc".equals(resultKey)) {
                manager.mColdStartGate.open();
            } else if ("fsc".equals(resultKey)) {
                manager.mSetupGate.open();
            }

            // An empty result still opens the gate but saves nothing.
            if(!Utils.isEmptyString(resultVal)) {
                manager.saveCookieValue(resultKey, resultVal);
            }
        }
    }
}
