package com.yahoo.mobile.client.android.soundpickerlib.b;

/**
 * Utility class used to hold data on various sounds.
 */
public class SoundItem {
    /**
     * Stored as a row's view tag. path may be a marker such as no.sound.
     */
    public String title;
    public String path;
}
