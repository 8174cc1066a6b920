package com.yahoo.doubleplay.fragment;

/**
 * Callback interface for item selection
 */
public interface ItemSelectListener {

    /**
     * Called when an item in a dialog is selected.
     * @param position Index of the item selected
     */
    void onItemSelected(int position);
}
