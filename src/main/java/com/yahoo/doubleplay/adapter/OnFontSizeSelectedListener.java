/*
 * Callback told the index, 0 to 2, of the tapped font size row.
 */
package com.yahoo.doubleplay.adapter;

public interface OnFontSizeSelectedListener
{
    void onFontSizeSelected(int position);
}
