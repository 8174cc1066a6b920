/*
 * Receives the path and title confirmed with the picker dialog's OK button.
 */
package com.yahoo.mobile.client.android.soundpickerlib.dialog;

public interface SoundPickedListener {
    void onSoundPicked(String soundPath, String soundTitle);
}
