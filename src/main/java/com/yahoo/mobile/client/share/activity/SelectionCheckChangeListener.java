/*
 * Checkbox listener for one account card in UserCardAdapter. In selection mode, checking adds the
 * item to the adapter's selected set and unchecking removes it, and observers receive the new
 * selection count only when the set actually changes.
 */
package com.yahoo.mobile.client.share.activity;

import android.widget.CompoundButton;

class SelectionCheckChangeListener implements CompoundButton.OnCheckedChangeListener {

    final UserCardAdapter adapter;
    final SsoAccountItem item;

    SelectionCheckChangeListener(UserCardAdapter adapter, SsoAccountItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Outside selection mode, check changes leave the selection untouched.
        if (adapter.selectionMode) {
            if (isChecked) {
                // add returns false if the item is already selected, so a repeated check sends no
                // second count; for example, two selected items plus a new one notifies 3.
                if (adapter.selectedItems.add(item)) {
                    // Only notify if the selected set changes.
                    adapter.selectionObservable.notifyObservers(adapter.selectedItems.size());
                }

            } else {
                if (adapter.selectedItems.remove(item)) {
                    // Only notify if the selected set changes.
                    adapter.selectionObservable.notifyObservers(adapter.selectedItems.size());
                }
            }
        }
    }
}
