/*
 * Enum with two values, EDIT and DONE, and no other members.
 */
package com.yahoo.mobile.common.util;

public enum EditMode {
    EDIT,
    DONE,
}
