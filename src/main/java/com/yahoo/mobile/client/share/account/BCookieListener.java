/*
 * Reports the outcome of setting the B cookie in the analytics layer: a failure is logged as an
 * event carrying the error code's ordinal, and success only writes a debug line.
 */
package com.yahoo.mobile.client.share.account;

import android.util.Log;

import com.yahoo.mobile.client.android.snoopy.ErrorCallback;
import com.yahoo.mobile.client.android.snoopy.ErrorCode;
import com.yahoo.mobile.client.android.snoopy.ParamMap;
import com.yahoo.mobile.client.share.accountmanager.AccountUtils;
import com.yahoo.mobile.client.share.logging.AppLog;

class BCookieListener implements ErrorCallback {

    final SsoAccountManager manager;
    BCookieListener(SsoAccountManager manager) {
        this.manager = manager;
    }

    @Override
    public void onCompleted(ErrorCode errorCode) {
        if (errorCode != null) {
            // Error completing
            ParamMap map = new ParamMap();
            // The ordinal, not the name, is recorded, so reordering the ErrorCode enum changes the
            // logged values.
            map.putParam("a_err", errorCode.ordinal());
            AccountUtils.logEvent("asdk_ywa_set_v4_bcookie_fail", false, map);
        } else {
            if (AppLog.level <= Log.DEBUG) {
                AppLog.debug("AccountManager", "B Cookie set in YI13N");
            }
        }
    }

}
