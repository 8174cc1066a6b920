package com.yahoo.doubleplay.fragment;

import android.view.View;

import com.yahoo.mobile.client.android.soundpickerlib.dialog.SoundPickerDialogFragment;

/**
 * {@code View.OnClickListener} for {@link SoundPickerDialogFragment}
 */
class SoundPickerClickListener implements View.OnClickListener {

    /** Fragment in which the click happened */
    final SidebarSettingsFragment fragment;

    /**
     * Constructor.
     * @param fragment Fragment in which the click happened
     */
    SoundPickerClickListener(SidebarSettingsFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Opens a new picker on every click with the current sound URI and flag. It is tagged
     * "soundpicker" in the fragment manager.
     */
    @Override
    public void onClick(View v) {
        SoundPickerDialogFragment.newInstance(fragment.getSoundUri(), fragment.isAtt)
            .show(fragment.getFragmentManager(), "soundpicker");
    }
}
