package com.yahoo.mobile.client.share.account.response;

/**
 * A sign-in server response that lacks a value it must carry, or carries it empty.
 */
public class InvalidResponseException extends Exception {
    public InvalidResponseException() {
        super("Invalid response");
    }
}
