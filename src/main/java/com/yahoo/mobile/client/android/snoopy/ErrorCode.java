/*
 * A fixed set of error kinds, each carrying a readable message that getMessage returns.
 */
package com.yahoo.mobile.client.android.snoopy;

/**
 * Some typical types of errors that could occur, each with a readable message.
 */
public enum ErrorCode {
    SNOOPY_ERR_NETWORK("network not available"),
    SNOOPY_ERR_YI13N_NOT_INITIALIZED("yi13n not initialized"),

    SNOOPY_ERR_BC_INVALID_FORMAT("bcookie not valid"),
    SNOOPY_ERR_BC_MATCH_NOTFOUND("bcookie doesn't match the bcookie we have cached"),
    SNOOPY_ERR_BC_NOT_AVAILABLE("bcookie can not be retrieved from YQL"),

    SNOOPY_ERR_UNKNOWN("unknown error"),
    SNOOPY_ERR_UNKNOWN_YI13N_ERROR("unknown yi13n error");

    /**
     * Set only by the constructor, so each constant keeps the message it was declared with.
     */
    private String message;

    private ErrorCode(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
