/*
 * On OK, sends the fragment's current soundPath and selectedTitle to its SoundPickedListener, if
 * one is attached; both fields are read at click time.
 */
package com.yahoo.mobile.client.android.soundpickerlib.dialog;

import android.content.DialogInterface;

class PositiveClickListener implements DialogInterface.OnClickListener {
    final SoundPickerDialogFragment fragment;

    PositiveClickListener(SoundPickerDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int whichButton) {
        if (fragment.listener != null) {
            fragment.listener.onSoundPicked(fragment.soundPath, fragment.selectedTitle);
        }
    }
}
