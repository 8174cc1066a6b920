/*
 * Adapts an ErrorCallback to YI13N's ErrorCallback, translating the YI13N error code before
 * reporting it.
 */
package com.yahoo.mobile.client.android.snoopy;



final class ErrorListenerAdapter implements com.yahoo.uda.yi13n.ErrorCallback {
    ErrorListenerAdapter(final ErrorCallback callback) {
        super();
        this.callback = callback;
    }

    final ErrorCallback callback;

    @Override
    public void onError(final com.yahoo.uda.yi13n.ErrorCode yi13NErr) {
        final ErrorCode error = BCookieHelper.toSnoopyError(yi13NErr);
        callback.onCompleted(error);
        // A null YI13N error means success, so cookies are re-synced through Tracker only then,
        // after the callback has run.
        if (yi13NErr == null) {
            Tracker.getInstance().syncCookies();
        }
    }
}
