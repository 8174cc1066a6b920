package com.yahoo.mobile.client.android.soundpickerlib;

/** Holds the sound picker's R.layout ids under the same names, like SoundPickerResIds. */
public final class SoundPickerLayouts {
	public static final int	preference_sound_item = R.layout.preference_sound_item;
}
