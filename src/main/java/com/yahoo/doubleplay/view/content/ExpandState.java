/*
 * Three display states for the author bio toggles, which switch between ShowMore and ShowLess.
 */
package com.yahoo.doubleplay.view.content;

public enum ExpandState {
    ShowMore, ShowLess, None
}
