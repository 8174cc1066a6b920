package com.yahoo.mobile.client.android.soundpickerlib.a;

/**
 * Interface for being able to propagate a sound path selection.
 */
public interface SoundSelectionListener {
    /**
     * Fires when a sound has been selected.
     *
     * @param soundPath The sound path of the selected sound item.
     * @param soundTitle The human readable title of the selected sound item as it would be displayed in UI.
     */
    public void onSoundSelected(String soundPath, String soundTitle);
}
