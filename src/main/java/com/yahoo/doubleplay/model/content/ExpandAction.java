/*
 * The expand actions an item can carry; NONE means no action.
 */
package com.yahoo.doubleplay.model.content;

public enum ExpandAction {
    SHOW_MORE, SHOW_LESS, NONE
}
