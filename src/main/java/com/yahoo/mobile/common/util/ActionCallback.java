/*
 * Callback with no arguments and no result, used to tell other code to run an action.
 */
package com.yahoo.mobile.common.util;

public interface ActionCallback {
    void invoke();
}
