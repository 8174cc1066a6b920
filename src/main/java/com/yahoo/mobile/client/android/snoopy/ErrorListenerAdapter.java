package com.yahoo.mobile.client.android.snoopy;

import com.yahoo.uda.yi13n.am;
import com.yahoo.uda.yi13n.ao;

final class ErrorListenerAdapter implements am {
    ErrorListenerAdapter(final ErrorCallback callback) {
        super();
        this.callback = callback;
    }

    final ErrorCallback callback;

    @Override
    public void a(final ao yi13NErr) {
        final ErrorCode error = BCookieHelper.toSnoopyError(yi13NErr);
        callback.onError(error);
        // Cookies are resynced only when no error was reported, and only after the callback has
        // run.
        if (yi13NErr == null) {
            Tracker.getInstance().syncCookies();
        }
    }
}
