/*
 * Lifecycle transitions, each printed by toString as a short lowercase name.
 */
package com.yahoo.uda.yi13n;

public enum AppLifecycleEvent {
	APP_START,
	APP_STOP,
	APP_BACKGROUND,
	APP_FOREGROUND,
	APP_ACTIVE,
	APP_INACTIVE;
	/**
	 * Returns the short name of the event.
	 *
	 */
	public String toString(){

		// Each constant has a case below, so a constant added without one would print as an empty
		// string.
		String out = "";
		switch(this){
		case APP_START : out = "app_start"; break;
		case APP_STOP : out = "app_stop"; break;
		case APP_BACKGROUND : out = "app_bg"; break;
		case APP_FOREGROUND : out = "app_fg"; break;
		case APP_ACTIVE : out = "app_act"; break;
		case APP_INACTIVE : out = "app_inact"; break;
		}
		return out;
	}
}
