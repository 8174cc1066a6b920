/*
 * Listener set by ensureCookies that, on success, applies cookies for the manager's current
 * session id rather than the one passed in.
 */
package com.yahoo.doubleplay.account;



class SignInCallback implements com.yahoo.mobile.client.share.account.SignInCallback {

	final AccountSdkAdapter adapter;

	SignInCallback(AccountSdkAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onSuccess(String sessionId) {
		String username = adapter.accountManager.getSessionId();
		adapter.onCookieUpdated(username);
	}

	@Override
	public void onError(int errorCode, String message) {
		// errors are ignored
	}

}
