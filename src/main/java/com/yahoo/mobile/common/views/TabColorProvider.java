/*
 * Supplies the indicator color to draw for a tab position.
 */
package com.yahoo.mobile.common.views;

public interface TabColorProvider {
    int getIndicatorColor(int position);
}
