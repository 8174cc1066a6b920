package com.yahoo.mobile.client.android.soundpickerlib;

/** Holds the sound picker's R.raw ids under the same names, like SoundPickerResIds. */
public final class SoundPickerRaw {
	public static final int	newmail = R.raw.newmail;
	public static final int	newmailclassic = R.raw.newmailclassic;
}
