package com.yahoo.mobile.client.android.homerun.activity;

/**
 * An enum describing pending actions that the user clicked that require
 * an operation to occur before being performed.
 *
 * Some examples of when use of this enum is necessary are actions that the
 * user wishes to perform but which require an account to be signed into.
 * They have to be performed lazily because the sign-in result is delivered
 * asynchronously.
 */
public enum PendingAction {
    /**
     * Reset to NONE after a cancelled activity result or an account error.
     */
    NONE,
    CONTENT_PREFERENCES,
    MAIL_INTERSTITIAL,
    /**
     * Set while sign-in for the mail URL is in progress. The cookie listener turns it into
     * MAIL_INTERSTITIAL.
     */
    OPEN_WEBMAIL,
}
