package com.yahoo.doubleplay.fragment;

import android.view.View;

/**
 * {@code View.OnClickListener} for the button click in {@link GenericTitleMessageItemsDialogFragment}
 */
class ItemClickListener implements android.view.View.OnClickListener {

    /** Dialog fragment that created the original buttons */
    final GenericTitleMessageItemsDialogFragment dialogFragment;

    /** Index of the original item click that created this listener */
    final int index;

    /**
     * Constructor.
     * @param dialogFragment Dialog fragment that created the buttons
     * @param index Index of the item this listener will be called for
     */
    ItemClickListener(GenericTitleMessageItemsDialogFragment dialogFragment, int index) {
        this.dialogFragment = dialogFragment;
        this.index = index;
    }

    /**
     * Forwards this listener's fixed index, not the clicked view. The fragment's listener is read
     * at click time, so a listener set after the buttons were built is still reached; null ignores
     * the click.
     */
    @Override
    public void onClick(View v) {
        if (dialogFragment.listener != null) {
            dialogFragment.listener.onItemSelected(index);
        }
    }
}
