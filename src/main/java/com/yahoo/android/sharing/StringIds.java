/*
 * Integer constants named after strings, font files, date and time formats and Play services
 * messages. ShareManager passes the sharing package and app name entries to Resources.getString.
 * This tells it which package names get fixed priorities and which label the mail target shows. As
 * static final ints the values are inlined into each caller when it is compiled, so a changed
 * value takes effect only in recompiled code.
 */
package com.yahoo.android.sharing;

/**
 * String resource ids.
 */
public final class StringIds {

	/**
	 * Constants named after Roboto font weights, with values rising by one from Black to Thin.
	 */
	public static final int RobotoBlackFile = 2131689472;
	public static final int RobotoBoldFile = 2131689473;
	public static final int RobotoLightFile = 2131689474;
	public static final int RobotoMediumFile = 2131689475;
	public static final int RobotoRegularFile = 2131689476;
	public static final int RobotoThinFile = 2131689477;

	/**
	 * General labels, dialog texts and format names follow, listed alphabetically by name.
	 */
	public static final int app_name = 2131689775;
	public static final int app_not_available = 2131689776;
	/**
	 * Constants named for authorization client titles and messages.
	 */
	public static final int auth_client_needs_enabling_title = 2131689779;
	public static final int auth_client_needs_installation_title = 2131689780;
	public static final int auth_client_needs_update_title = 2131689781;
	public static final int auth_client_play_services_err_notification_msg = 2131689782;
	public static final int auth_client_requested_by_msg = 2131689783;
	public static final int auth_client_using_bad_version_title = 2131689784;
	public static final int cancel = 2131689788;
	/**
	 * Constants named for Play services prompts: enable, install, update, error and sign-in texts.
	 */
	public static final int common_google_play_services_enable_button = 2131689991;
	public static final int common_google_play_services_enable_text = 2131689992;
	public static final int common_google_play_services_enable_title = 2131689993;
	public static final int common_google_play_services_install_button = 2131689994;
	public static final int common_google_play_services_install_text_phone = 2131689995;
	public static final int common_google_play_services_install_text_tablet = 2131689996;
	public static final int common_google_play_services_install_title = 2131689997;
	public static final int common_google_play_services_invalid_account_text = 2131689998;
	public static final int common_google_play_services_invalid_account_title = 2131689999;
	public static final int common_google_play_services_network_error_text = 2131690000;
	public static final int common_google_play_services_network_error_title = 2131690001;
	public static final int common_google_play_services_unknown_issue = 2131690002;
	public static final int common_google_play_services_unsupported_date_text = 2131690003;
	public static final int common_google_play_services_unsupported_text = 2131690004;
	public static final int common_google_play_services_unsupported_title = 2131690005;
	public static final int common_google_play_services_update_button = 2131690006;
	public static final int common_google_play_services_update_text = 2131690007;
	public static final int common_google_play_services_update_title = 2131690008;
	public static final int common_signin_button_text = 2131690009;
	public static final int common_signin_button_text_long = 2131690010;
	public static final int copy_message_error_toast = 2131690014;
	public static final int copy_message_success_toast = 2131690015;
	/**
	 * Date, time and duration format names; the unit names come in pairs ending _1 and _n for day,
	 * hour, minute, month, second and year.
	 */
	public static final int date_format_month_day = 2131690018;
	public static final int date_format_month_day_year = 2131690019;
	public static final int date_time_format_long = 2131690027;
	public static final int date_time_format_long_24 = 2131690028;
	public static final int date_time_format_short = 2131690029;
	public static final int date_time_format_short_24 = 2131690030;
	public static final int day_1 = 2131690031;
	public static final int day_n = 2131690032;
	public static final int download_app = 2131690039;
	public static final int download_app_generic_partner = 2131690040;
	public static final int duration_format_hours = 2131690277;
	public static final int duration_format_minutes = 2131690278;
	public static final int duration_format_seconds = 2131690279;
	public static final int edit = 2131690280;
	public static final int hello = 2131690292;
	public static final int hr_1 = 2131690309;
	public static final int hr_n = 2131690310;
	public static final int loading = 2131690315;
	public static final int min_1 = 2131690317;
	public static final int min_n = 2131690318;
	public static final int month_1 = 2131690319;
	public static final int month_n = 2131690320;
	public static final int no = 2131690325;
	public static final int no_google_play_dialog_message = 2131690330;
	public static final int no_google_play_dialog_title = 2131690331;
	public static final int no_handling_application_toast = 2131690332;
	public static final int ok = 2131690341;
	public static final int sec_1 = 2131690368;
	public static final int sec_n = 2131690369;
	/**
	 * The sharing group. ShareManager reads seven of these: the facebook, tumblr, yahoo mail,
	 * twitter and flickr package strings, plus the facebook and yahoo mail app names.
	 */
	public static final int sharing_app_name = 2131690377;
	public static final int sharing_copy = 2131690378;
	public static final int sharing_copy_toast = 2131690379;
	public static final int sharing_dislike = 2131690380;
	/**
	 * Both app name strings are loaded as labels, but only the yahoo mail name is given to a
	 * target, as the pending mail target's label.
	 */
	public static final int sharing_facebook_app_name = 2131690381;
	/**
	 * The package strings become keys in ShareManager's priority table, so changing one changes
	 * which app gets a fixed position in the list.
	 */
	public static final int sharing_facebook_package = 2131690382;
	public static final int sharing_flickr_package = 2131690383;
	public static final int sharing_less_dislike = 2131690384;
	public static final int sharing_like = 2131690385;
	public static final int sharing_more_like = 2131690386;
	public static final int sharing_save = 2131690387;
	public static final int sharing_share_dialog_title = 2131690388;
	/**
	 * The tumblr and twitter app names have constants here, but ShareManager reads only the
	 * package strings for those two apps.
	 */
	public static final int sharing_tumblr_app_name = 2131690389;
	public static final int sharing_tumblr_package = 2131690390;
	public static final int sharing_twitter_app_name = 2131690391;
	public static final int sharing_twitter_package = 2131690392;
	public static final int sharing_yahoo_mail_app_name = 2131690393;
	public static final int sharing_yahoo_mail_package = 2131690394;
	public static final int sharing_yahoo_mail_tracking_name = 2131690395;
	public static final int short_time_format = 2131690396;
	public static final int year_1 = 2131690421;
	public static final int year_n = 2131690422;
	public static final int yes = 2131690423;

}
