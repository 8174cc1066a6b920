package com.yahoo.mobile.client.share.search;

/**
 * A failed search request: a result code (-1 when the request never got one), a sub code naming
 * the stage that failed, and the cause when there is one.
 */
public class SearchError {
    private final int code;
    private final int subCode;
    private final Throwable cause;

    public SearchError(int code, int subCode, Throwable cause) {
        this.code = code;
        this.subCode = subCode;
        this.cause = cause;
    }

    public int getCode() {
        return code;
    }

    public int getSubCode() {
        return subCode;
    }

    public Throwable getCause() {
        return cause;
    }
}
