package com.yahoo.mobile.client.share.account;

/**
 * Provides a callback for completing a sign in to mobile services.
 */
public interface SignInCallback {
    /**
     * Called when sign-in fails, with a code and a description.
     */
    public void onError(final int errorCode, final String errorDes);

    /**
     * Called on success with the scrumb token.
     */
    public void onSuccess(final String scrumbToken);
}
