/*
 * Receives the B cookie that requestBCookie asked for, saves a non-empty value under the
 * "v0b_cookie" preference that getBCookie reads, and applies it with setBCookie.
 */
package com.yahoo.doubleplay.account;

import android.util.Log;

import com.yahoo.mobile.client.android.snoopy.CookieCallback;
import com.yahoo.mobile.client.android.snoopy.ErrorCode;
import com.yahoo.mobile.common.config.PrefsStore;

class BCookieCallback implements CookieCallback {

    final AccountSdkAdapter adapter;

    BCookieCallback(AccountSdkAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onCookieReceived(String b, ErrorCode error) {
        // A null or empty cookie changes nothing; it is logged only when an error object came with
        // it.
        if (b != null && b.length() > 0) {
            PrefsStore.getInstance().putString("v0b_cookie", b);
            adapter.setBCookie(b);
        } else if (error != null) {
            Log.d("AccountSdkAccountManagerAdapter", "Error when requested for bCookie "
                    + error.getMessage());
        }
    }
}
