/*
 * Login callback passed by signIn: on success or redirect it ignores the session id it is given,
 * reads the manager's current session id and applies cookies through onCookieUpdated, doing
 * nothing if the manager is null. Errors go to the adapter's listeners.
 */
package com.yahoo.doubleplay.account;

import com.yahoo.mobile.client.share.account.ProfileCallback;

class AccountSdkCallback implements ProfileCallback {

	final AccountSdkAdapter adapter;

	AccountSdkCallback(AccountSdkAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onSuccess(String sessionId) {
		onRedirect(sessionId);
	}

	@Override
	public void onRedirect(String sessionId) {
		if (adapter.accountManager != null) {
			String username = adapter.accountManager.getSessionId();
			adapter.onCookieUpdated(username);
		}
	}

	@Override
	public void onError(int errorCode, String message) {
		adapter.onError(errorCode, message);
	}

}
