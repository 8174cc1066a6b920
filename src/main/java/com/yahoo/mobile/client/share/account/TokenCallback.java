package com.yahoo.mobile.client.share.account;

/**
 * Callback that receives either an error or a success result of an authentication request.
 *
 * @hide
 */
public interface TokenCallback {
    /**
     * Indicates an error occurred on the request.
     *
     * @param errorType An integer that identifies an error type.
     * @param errorDes A description that represents the error.
     */
    public void onError(final int errorType, final String errorDes);

    /**
     * Called when the request succeeded.
     *
     * @param t the token returned by the request.
     */
    public void onSuccess(final String t);

}
