package com.yahoo.mobile.client.android.soundpickerlib;

/** Holds the sound picker's R.drawable ids under the same names, like SoundPickerResIds. */
public final class SoundPickerDrawables {
	public static final int	ic_radio_dial_filled = R.drawable.ic_radio_dial_filled;
	public static final int	ic_radio_dial_empty = R.drawable.ic_radio_dial_empty;
}
