/*
 * Runnable that requests the sign-in page with the stored message by calling requestSignInPage on
 * the static SignInWebActivity instance, not on its own activity field.
 */
package com.yahoo.mobile.client.share.activity;

class WebLogRunnable implements Runnable {

    final SignInWebActivity activity;
    final String message;

    WebLogRunnable(SignInWebActivity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    public void run() {
        SignInWebActivity.sInstance.requestSignInPage(message);
    }
}
