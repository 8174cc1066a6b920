/*
 * Callback receiving the uuid and list position of a selected item.
 */
package com.yahoo.doubleplay.view.content;

public interface ItemSelectionListener {
    void onItemSelected(String uuid, int position);
}
