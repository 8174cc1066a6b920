/*
 * Adapts a CookieCallback to YI13N's ResultCallback. Each result's error code is translated by
 * BCookieHelper.toSnoopyError, then the bcookie and the translated error are passed on together.
 */
package com.yahoo.mobile.client.android.snoopy;

import com.yahoo.uda.yi13n.ResultCallback;

final class CookieListenerAdapter implements ResultCallback {
    CookieListenerAdapter(final CookieCallback callback) {
        super();
        this.callback = callback;
    }

    final CookieCallback callback;

    @Override
    public void onResult(final String bcookie, final com.yahoo.uda.yi13n.ErrorCode yi13NErr) {
        final ErrorCode error = BCookieHelper.toSnoopyError(yi13NErr);

        // No null check here; BCookieHelper.registerCookieCallback creates this adapter only when
        // its callback is non-null.
        callback.onCookieReceived(bcookie, error);
    }
}
