package com.yahoo.android.yconfig;

/**
 * Descriptive errors that SDK users may receive via callback at
 * various stages of a fetch/update. Each instance contains a corresponding
 * error code that may be used to easily differentiate each type.
 *
 */
public enum ErrorType {
    /**
     * Codes are negative and distinct so callers can tell errors apart by getCode; for example
     * NOT_VALID_JSON gives -2.
     */
    IO(-1),
    NOT_VALID_JSON(-2),
    OTHER(-3);

    int code;

    private ErrorType(int code) {
        this.code = code;
    }
}
