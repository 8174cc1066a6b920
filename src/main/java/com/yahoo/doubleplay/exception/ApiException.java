package com.yahoo.doubleplay.exception;

/**
 * A failure of the news stream library's server calls or configuration, reported through the
 * crash manager's silent exceptions.
 */
public class ApiException extends Exception {

    public ApiException(String message) {
        super(message);
    }

    public ApiException(String message, Throwable cause) {
        super(message, cause);
    }
}
