/*
 * Handles a row click from SoundListAdapter by copying the path and title into the fragment. It
 * then opens the file explorer for the custom row, previews any other sound, and plays nothing for
 * the no-sound row.
 */
package com.yahoo.mobile.client.android.soundpickerlib.dialog;

import android.content.Intent;

import com.yahoo.mobile.client.android.soundpickerlib.a.SoundSelectionListener;
import com.yahoo.mobile.client.share.activity.FileExplorerActivity;

class SoundSelectionHandler implements SoundSelectionListener {
    final SoundPickerDialogFragment fragment;

    SoundSelectionHandler(SoundPickerDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSoundSelected(String soundPath, String soundTitle) {
        fragment.soundPath = soundPath;
        fragment.selectedTitle = soundTitle;
        if("custom.sound".equals(fragment.soundPath)) {
            Intent intent = new Intent(fragment.getActivity(), FileExplorerActivity.class);
            intent.putExtra("custom_file_explorer", "custom_audio_filter");
            // The chosen file comes back to the fragment's onActivityResult under
            // FILE_EXPLORER_REQUEST.
            fragment.startActivityForResult(intent, SoundPickerDialogFragment.FILE_EXPLORER_REQUEST);
        }
        else if(!"no.sound".equals(fragment.soundPath)) {
            fragment.playRingtone(soundPath);
        }
    }
}
