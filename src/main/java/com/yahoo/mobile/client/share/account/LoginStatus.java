package com.yahoo.mobile.client.share.account;

/**
 * States of a sign-in that are set on sessions and returned by login tasks.
 */
public enum LoginStatus {
    
    NOT_INITIALIZED,
    INITIALIZED,
    FAILURE,
    SUCCESS,
    CAPTCHA,
    SECOND_CHALLENGE,
    SUPPREG,
    LIMITED_CAPABILITIES,
    SCRUMB_FETCH
}
