package com.yahoo.mobile.client.android.soundpickerlib;

/** Holds the sound picker's R.id ids under the same names, like SoundPickerResIds. */
public final class SoundPickerIds {
	public static final int	soundTitle = R.id.soundTitle;
	public static final int	soundRadioButton = R.id.soundRadioButton;
}
