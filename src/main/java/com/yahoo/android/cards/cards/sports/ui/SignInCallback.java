/*
 * Receives the result of the SSO login started by SignInClickListener; all three callbacks are
 * empty, so success, redirect and error change nothing here.
 */
package com.yahoo.android.cards.cards.sports.ui;

import com.yahoo.mobile.client.share.account.ProfileCallback;

class SignInCallback implements ProfileCallback {
    final SignInClickListener parent;

    SignInCallback(SignInClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess(String sessionId) {
    }

    @Override
    public void onRedirect(String redirectUrl) {
    }

    @Override
    public void onError(int errorCode, String msg) {
    }
}
