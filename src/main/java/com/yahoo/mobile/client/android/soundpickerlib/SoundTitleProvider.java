/*
 * Maps a picker row position to the string id of its title, choosing between two title sets by one
 * static mode value. getInstance writes the mode on every call before returning the single shared
 * instance. As a result, getTitleResId uses the set chosen by whichever caller passed a mode last.
 */
package com.yahoo.mobile.client.android.soundpickerlib;

public class SoundTitleProvider {

	private static SoundTitleProvider instance;

	private static int mode;

	private SoundTitleProvider(int mode) {
		this.mode = mode;
	}

	public static SoundTitleProvider getInstance(int mode) {
		SoundTitleProvider.mode = mode;
		if (instance == null)
			instance = new SoundTitleProvider(mode);
		return instance;
	}

	public int getTitleResId(int position) {
		// Positions other than 0 and 1 match no case in either switch and return 0, which Android
		// never assigns as a resource id.
		int titleResId = 0;
		// mode 1 selects the alternate branded title set
		if (1 == mode) {
			switch (position) {
			case 1: {
				titleResId = SoundPickerResIds.notification_settings_choose_sound_att_default_title;
				break;
			}
			case 0: {
				titleResId = SoundPickerResIds.notification_settings_choose_sound_att_classic_title;
				break;
			}
			}
		} else {
			switch (position) {
			case 1: {
				titleResId = SoundPickerResIds.notification_settings_choose_sound_yahoo_default_title;
				break;
			}
			case 0: {
				titleResId = SoundPickerResIds.notification_settings_choose_sound_yahoo_classic_title;
				break;
			}
			}
		}
		return titleResId;
	}

}
