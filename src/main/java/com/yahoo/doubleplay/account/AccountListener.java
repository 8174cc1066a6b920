/*
 * Callbacks AccountAdapter sends to registered listeners on cookie updates, cookie resets and
 * errors.
 */
package com.yahoo.doubleplay.account;

public interface AccountListener {

	void onCookieUpdated(String username);

	void onCookiesSaved();

	void onError(int errorCode, String errorMessage);

}
