package com.yahoo.mobile.common.util;

/**
 * How NumericEntityUnescaper treats a numeric reference that has no closing semicolon.
 */
public enum SemiColonPolicy
{
    /**
     * The semi-colon is required, and if it is missing then the translation
     * will not be applied.
     */
    semiColonRequired,

    /**
     * The semi-colon is optional, and if it is missing then the translation
     * will be applied.
     */
    semiColonOptional,

    /**
     * If the semi-colon is not present, then an Exception will be thrown.
     */
    errorIfNoSemiColon;
}
