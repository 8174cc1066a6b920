/*
 * Adapts a SignInCallback to the ProfileCallback interface by passing each event straight through
 * without touching the manager; a redirect is delivered to onSuccess with the URL in place of a
 * username.
 */
package com.yahoo.mobile.client.share.account;

class ForwardingCallback implements ProfileCallback {

    final SignInCallback callback;
    final SsoAccountManager manager;
    ForwardingCallback(SsoAccountManager manager, SignInCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onRedirect(String url) {
        callback.onSuccess(url);
    }

    @Override
    public void onError(int code, String message) {
        callback.onError(code, message);
    }

    @Override
    public void onSuccess(String username) {
        callback.onSuccess(username);
    }
}
