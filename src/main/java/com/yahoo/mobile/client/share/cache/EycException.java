package com.yahoo.mobile.client.share.cache;

/**
 * The exception thrown by the EYC client API
 */
public class EycException extends Exception {
    /**
     * This is a checked exception, so every throw site must catch or declare it.
     */
    public EycException() {
    }

    public EycException(String message) {
        super(message);
    }

    public EycException(String message, Throwable throwable) {
        super(message, throwable);
    }
}
