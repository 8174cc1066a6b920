/*
 * Runnable that ends sign-in with the stored error code and message by calling finishWithError on
 * the static SignInWebActivity instance, not on its own activity field.
 */
package com.yahoo.mobile.client.share.activity;

class ErrorLogRunnable implements Runnable {

    final SignInWebActivity activity;
    final int code;
    final String message;

    ErrorLogRunnable(SignInWebActivity activity, int code, String message) {
        this.activity = activity;
        this.code = code;
        this.message = message;
    }

    public void run() {
        SignInWebActivity.sInstance.finishWithError(code, message);
    }
}
