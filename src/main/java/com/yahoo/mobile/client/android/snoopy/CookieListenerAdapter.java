package com.yahoo.mobile.client.android.snoopy;

import com.yahoo.uda.yi13n.ai;
import com.yahoo.uda.yi13n.ao;

final class CookieListenerAdapter implements ai {
    CookieListenerAdapter(final CookieCallback callback) {
        super();
        this.callback = callback;
    }

    final CookieCallback callback;

    /**
     * A null YI13N error reaches the callback as a null ErrorCode beside the bcookie.
     */
    @Override
    public void a(final String bcookie, final ao yi13NErr) {
        final ErrorCode error = BCookieHelper.toSnoopyError(yi13NErr);

        callback.onResult(bcookie, error);
    }
}
