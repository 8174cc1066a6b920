package com.yahoo.mobile.client.share.account;

/**
 * Interface to notify when an account session is refreshed for a given account.
 */
public interface RefreshCallback {

    /**
     * Indicates an error occurred on refresh of account session tokens.
     *
     * @param errorCode the code of the error.
     * @param accountName the given account in which a refresh will trigger.
     */
    public void onError(final int errorCode, final String accountName);

    /**
     * Indicates a refresh was successful for a given account name.
     *
     * @param accountName the given account name in which a refresh will trigger.
     */
    public void onSuccess(final String accountName);
}
