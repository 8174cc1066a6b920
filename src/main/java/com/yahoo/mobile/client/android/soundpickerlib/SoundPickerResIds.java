/*
 * Gathers string resource ids from the generated R.string class into public int constants with
 * matching names, so sound picker code can refer to its text through one class. The class holds no
 * state beyond these constants and has no methods; SoundTitleProvider reads four of the
 * notification_settings_choose_sound entries to label its picker rows. Each value is set once,
 * when the class is initialized, to whatever R.string holds for that name. Adding, removing or
 * renaming a string resource means editing the matching line here, or the reference to R.string
 * will fail to compile.
 */
package com.yahoo.mobile.client.android.soundpickerlib;

/**
 * Declared final, so it cannot be subclassed. No constructor is written, so Java supplies a public
 * no-argument one, but an instance carries nothing because every member is static.
 */
public final class SoundPickerResIds {
	// accessibility strings
	public static final int	accessibility_customview_smiley1				= R.string.accessibility_customview_smiley1;
	/**
	 * The smiley entries are listed in text order of their numbers, not numeric order: smiley1 is
	 * followed by smiley10, then smiley100 through smiley109, then smiley11, so smiley2 only
	 * appears after smiley19. The order has no effect at run time because each field is bound by
	 * name to the R.string entry of the same name.
	 */
	public static final int	accessibility_customview_smiley10				= R.string.accessibility_customview_smiley10;
	public static final int	accessibility_customview_smiley100				= R.string.accessibility_customview_smiley100;
	public static final int	accessibility_customview_smiley101				= R.string.accessibility_customview_smiley101;
	public static final int	accessibility_customview_smiley102				= R.string.accessibility_customview_smiley102;
	public static final int	accessibility_customview_smiley103				= R.string.accessibility_customview_smiley103;
	public static final int	accessibility_customview_smiley104				= R.string.accessibility_customview_smiley104;
	public static final int	accessibility_customview_smiley105				= R.string.accessibility_customview_smiley105;
	public static final int	accessibility_customview_smiley106				= R.string.accessibility_customview_smiley106;
	public static final int	accessibility_customview_smiley107				= R.string.accessibility_customview_smiley107;
	public static final int	accessibility_customview_smiley108				= R.string.accessibility_customview_smiley108;
	public static final int	accessibility_customview_smiley109				= R.string.accessibility_customview_smiley109;
	public static final int	accessibility_customview_smiley11				= R.string.accessibility_customview_smiley11;
	/**
	 * By the same text ordering, smiley110 through smiley114 sit between smiley11 and smiley12.
	 */
	public static final int	accessibility_customview_smiley110				= R.string.accessibility_customview_smiley110;
	public static final int	accessibility_customview_smiley111				= R.string.accessibility_customview_smiley111;
	public static final int	accessibility_customview_smiley112				= R.string.accessibility_customview_smiley112;
	public static final int	accessibility_customview_smiley113				= R.string.accessibility_customview_smiley113;
	public static final int	accessibility_customview_smiley114				= R.string.accessibility_customview_smiley114;
	public static final int	accessibility_customview_smiley12				= R.string.accessibility_customview_smiley12;
	public static final int	accessibility_customview_smiley13				= R.string.accessibility_customview_smiley13;
	public static final int	accessibility_customview_smiley14				= R.string.accessibility_customview_smiley14;
	public static final int	accessibility_customview_smiley15				= R.string.accessibility_customview_smiley15;
	public static final int	accessibility_customview_smiley16				= R.string.accessibility_customview_smiley16;
	public static final int	accessibility_customview_smiley17				= R.string.accessibility_customview_smiley17;
	public static final int	accessibility_customview_smiley18				= R.string.accessibility_customview_smiley18;
	public static final int	accessibility_customview_smiley19				= R.string.accessibility_customview_smiley19;
	/**
	 * From smiley2 on, each single-digit entry opens its own block, so smiley3 is followed by
	 * smiley30 through smiley39 before smiley4 appears.
	 */
	public static final int	accessibility_customview_smiley2				= R.string.accessibility_customview_smiley2;
	public static final int	accessibility_customview_smiley20				= R.string.accessibility_customview_smiley20;
	public static final int	accessibility_customview_smiley21				= R.string.accessibility_customview_smiley21;
	public static final int	accessibility_customview_smiley22				= R.string.accessibility_customview_smiley22;
	public static final int	accessibility_customview_smiley23				= R.string.accessibility_customview_smiley23;
	public static final int	accessibility_customview_smiley24				= R.string.accessibility_customview_smiley24;
	public static final int	accessibility_customview_smiley25				= R.string.accessibility_customview_smiley25;
	public static final int	accessibility_customview_smiley26				= R.string.accessibility_customview_smiley26;
	public static final int	accessibility_customview_smiley27				= R.string.accessibility_customview_smiley27;
	public static final int	accessibility_customview_smiley28				= R.string.accessibility_customview_smiley28;
	public static final int	accessibility_customview_smiley29				= R.string.accessibility_customview_smiley29;
	public static final int	accessibility_customview_smiley3				= R.string.accessibility_customview_smiley3;
	public static final int	accessibility_customview_smiley30				= R.string.accessibility_customview_smiley30;
	public static final int	accessibility_customview_smiley31				= R.string.accessibility_customview_smiley31;
	public static final int	accessibility_customview_smiley32				= R.string.accessibility_customview_smiley32;
	public static final int	accessibility_customview_smiley33				= R.string.accessibility_customview_smiley33;
	public static final int	accessibility_customview_smiley34				= R.string.accessibility_customview_smiley34;
	public static final int	accessibility_customview_smiley35				= R.string.accessibility_customview_smiley35;
	public static final int	accessibility_customview_smiley36				= R.string.accessibility_customview_smiley36;
	public static final int	accessibility_customview_smiley37				= R.string.accessibility_customview_smiley37;
	public static final int	accessibility_customview_smiley38				= R.string.accessibility_customview_smiley38;
	public static final int	accessibility_customview_smiley39				= R.string.accessibility_customview_smiley39;
	public static final int	accessibility_customview_smiley4				= R.string.accessibility_customview_smiley4;
	public static final int	accessibility_customview_smiley40				= R.string.accessibility_customview_smiley40;
	public static final int	accessibility_customview_smiley41				= R.string.accessibility_customview_smiley41;
	public static final int	accessibility_customview_smiley42				= R.string.accessibility_customview_smiley42;
	public static final int	accessibility_customview_smiley43				= R.string.accessibility_customview_smiley43;
	public static final int	accessibility_customview_smiley44				= R.string.accessibility_customview_smiley44;
	public static final int	accessibility_customview_smiley45				= R.string.accessibility_customview_smiley45;
	public static final int	accessibility_customview_smiley46				= R.string.accessibility_customview_smiley46;
	public static final int	accessibility_customview_smiley47				= R.string.accessibility_customview_smiley47;
	public static final int	accessibility_customview_smiley48				= R.string.accessibility_customview_smiley48;
	public static final int	accessibility_customview_smiley49				= R.string.accessibility_customview_smiley49;
	public static final int	accessibility_customview_smiley5				= R.string.accessibility_customview_smiley5;
	public static final int	accessibility_customview_smiley50				= R.string.accessibility_customview_smiley50;
	public static final int	accessibility_customview_smiley51				= R.string.accessibility_customview_smiley51;
	public static final int	accessibility_customview_smiley52				= R.string.accessibility_customview_smiley52;
	public static final int	accessibility_customview_smiley53				= R.string.accessibility_customview_smiley53;
	public static final int	accessibility_customview_smiley54				= R.string.accessibility_customview_smiley54;
	public static final int	accessibility_customview_smiley55				= R.string.accessibility_customview_smiley55;
	public static final int	accessibility_customview_smiley56				= R.string.accessibility_customview_smiley56;
	public static final int	accessibility_customview_smiley57				= R.string.accessibility_customview_smiley57;
	public static final int	accessibility_customview_smiley58				= R.string.accessibility_customview_smiley58;
	public static final int	accessibility_customview_smiley59				= R.string.accessibility_customview_smiley59;
	public static final int	accessibility_customview_smiley6				= R.string.accessibility_customview_smiley6;
	public static final int	accessibility_customview_smiley60				= R.string.accessibility_customview_smiley60;
	public static final int	accessibility_customview_smiley61				= R.string.accessibility_customview_smiley61;
	public static final int	accessibility_customview_smiley62				= R.string.accessibility_customview_smiley62;
	public static final int	accessibility_customview_smiley63				= R.string.accessibility_customview_smiley63;
	public static final int	accessibility_customview_smiley64				= R.string.accessibility_customview_smiley64;
	public static final int	accessibility_customview_smiley65				= R.string.accessibility_customview_smiley65;
	public static final int	accessibility_customview_smiley66				= R.string.accessibility_customview_smiley66;
	public static final int	accessibility_customview_smiley67				= R.string.accessibility_customview_smiley67;
	public static final int	accessibility_customview_smiley68				= R.string.accessibility_customview_smiley68;
	public static final int	accessibility_customview_smiley69				= R.string.accessibility_customview_smiley69;
	public static final int	accessibility_customview_smiley7				= R.string.accessibility_customview_smiley7;
	public static final int	accessibility_customview_smiley70				= R.string.accessibility_customview_smiley70;
	public static final int	accessibility_customview_smiley71				= R.string.accessibility_customview_smiley71;
	public static final int	accessibility_customview_smiley72				= R.string.accessibility_customview_smiley72;
	public static final int	accessibility_customview_smiley73				= R.string.accessibility_customview_smiley73;
	public static final int	accessibility_customview_smiley74				= R.string.accessibility_customview_smiley74;
	public static final int	accessibility_customview_smiley75				= R.string.accessibility_customview_smiley75;
	public static final int	accessibility_customview_smiley76				= R.string.accessibility_customview_smiley76;
	public static final int	accessibility_customview_smiley77				= R.string.accessibility_customview_smiley77;
	public static final int	accessibility_customview_smiley78				= R.string.accessibility_customview_smiley78;
	public static final int	accessibility_customview_smiley79				= R.string.accessibility_customview_smiley79;
	public static final int	accessibility_customview_smiley8				= R.string.accessibility_customview_smiley8;
	/**
	 * The two-digit entries listed end at smiley79, and the three-digit ones run from 100 to 114.
	 * Code that builds a field name or id from a plain counter over 1 to 114 would therefore not
	 * find an entry for every number.
	 */
	public static final int	accessibility_customview_smiley9				= R.string.accessibility_customview_smiley9;
	/**
	 * The toolbar entries use the same text ordering, so toolbar_10 comes right after toolbar_1;
	 * there are ten of them, numbered 1 through 10.
	 */
	public static final int	accessibility_customview_toolbar_1				= R.string.accessibility_customview_toolbar_1;
	public static final int	accessibility_customview_toolbar_10				= R.string.accessibility_customview_toolbar_10;
	public static final int	accessibility_customview_toolbar_2				= R.string.accessibility_customview_toolbar_2;
	public static final int	accessibility_customview_toolbar_3				= R.string.accessibility_customview_toolbar_3;
	public static final int	accessibility_customview_toolbar_4				= R.string.accessibility_customview_toolbar_4;
	public static final int	accessibility_customview_toolbar_5				= R.string.accessibility_customview_toolbar_5;
	public static final int	accessibility_customview_toolbar_6				= R.string.accessibility_customview_toolbar_6;
	public static final int	accessibility_customview_toolbar_7				= R.string.accessibility_customview_toolbar_7;
	public static final int	accessibility_customview_toolbar_8				= R.string.accessibility_customview_toolbar_8;
	public static final int	accessibility_customview_toolbar_9				= R.string.accessibility_customview_toolbar_9;
	/**
	 * accessibility_text_color is a string id like its neighbours, not a color resource, so it has
	 * to be read with getString rather than getColor.
	 */
	public static final int	accessibility_text_color						= R.string.accessibility_text_color;

	// common strings
	public static final int	app_name										= R.string.app_name;
	/**
	 * From here the entries are largely alphabetical by name, which helps a reader find one
	 * quickly. A second field with the same name is rejected at compile time, so each name can
	 * appear only once.
	 */
	public static final int	app_not_available								= R.string.app_not_available;
	public static final int	audio_folder									= R.string.audio_folder;
	/**
	 * The auth_client_* titles and message ids are plain string ids; nothing in this class decides
	 * which one to show or when.
	 */
	public static final int	auth_client_needs_enabling_title				= R.string.auth_client_needs_enabling_title;
	public static final int	auth_client_needs_installation_title			= R.string.auth_client_needs_installation_title;
	public static final int	auth_client_needs_update_title					= R.string.auth_client_needs_update_title;
	public static final int	auth_client_play_services_err_notification_msg	= R.string.auth_client_play_services_err_notification_msg;
	public static final int	auth_client_requested_by_msg					= R.string.auth_client_requested_by_msg;
	public static final int	auth_client_using_bad_version_title				= R.string.auth_client_using_bad_version_title;
	public static final int	cancel											= R.string.cancel;
	public static final int	choose_file										= R.string.choose_file;
	public static final int	choose_photos_or_gallery						= R.string.choose_photos_or_gallery;
	/**
	 * In the common_google_play_services_* group, each title id goes with a text id. Enable,
	 * install and update also each have a button id. Install has separate phone and tablet texts,
	 * so a caller showing that message must pick one of the two itself.
	 */
	public static final int	common_google_play_services_enable_button		= R.string.common_google_play_services_enable_button;
	public static final int	common_google_play_services_enable_text			= R.string.common_google_play_services_enable_text;
	public static final int	common_google_play_services_enable_title		= R.string.common_google_play_services_enable_title;
	public static final int	common_google_play_services_install_button		= R.string.common_google_play_services_install_button;
	public static final int	common_google_play_services_install_text_phone	= R.string.common_google_play_services_install_text_phone;
	public static final int	common_google_play_services_install_text_tablet	= R.string.common_google_play_services_install_text_tablet;
	public static final int	common_google_play_services_install_title		= R.string.common_google_play_services_install_title;
	/**
	 * Long names here have no padding before the equals sign. The layout is cosmetic, and each
	 * value is still the id with the same name.
	 */
	public static final int	common_google_play_services_invalid_account_title= R.string.common_google_play_services_invalid_account_title;
	public static final int	common_google_play_services_invalid_account_text= R.string.common_google_play_services_invalid_account_text;
	public static final int	common_google_play_services_network_error_title	= R.string.common_google_play_services_network_error_title;
	public static final int	common_google_play_services_network_error_text	= R.string.common_google_play_services_network_error_text;
	public static final int	common_google_play_services_unknown_issue		= R.string.common_google_play_services_unknown_issue;
	public static final int	common_google_play_services_unsupported_title	= R.string.common_google_play_services_unsupported_title;
	public static final int	common_google_play_services_unsupported_date_text= R.string.common_google_play_services_unsupported_date_text;
	public static final int	common_google_play_services_unsupported_text	= R.string.common_google_play_services_unsupported_text;
	public static final int	common_google_play_services_update_button		= R.string.common_google_play_services_update_button;
	public static final int	common_google_play_services_update_text			= R.string.common_google_play_services_update_text;
	public static final int	common_google_play_services_update_title		= R.string.common_google_play_services_update_title;
	public static final int	common_signin_button_text						= R.string.common_signin_button_text;
	public static final int	common_signin_button_text_long					= R.string.common_signin_button_text_long;
	public static final int	copy_message_error_toast						= R.string.copy_message_error_toast;
	public static final int	copy_message_success_toast						= R.string.copy_message_success_toast;
	/**
	 * The date and time format entries come in pairs that differ only by a _24 suffix. This class
	 * does not pick between the two, so that choice belongs to the caller.
	 */
	public static final int	date_format_month_day							= R.string.date_format_month_day;
	public static final int	date_format_month_day_year						= R.string.date_format_month_day_year;
	public static final int	date_time_format_long							= R.string.date_time_format_long;
	public static final int	date_time_format_long_24						= R.string.date_time_format_long_24;
	public static final int	date_time_format_short							= R.string.date_time_format_short;
	public static final int	date_time_format_short_24						= R.string.date_time_format_short_24;
	/**
	 * The units day, hr, min, month, sec and year each have a _1 and an _n entry. These are
	 * separate string ids rather than one plurals resource, so the caller must decide which of the
	 * two to load.
	 */
	public static final int	day_1											= R.string.day_1;
	public static final int	day_n											= R.string.day_n;
	public static final int	done											= R.string.done;
	public static final int	download_app									= R.string.download_app;
	public static final int	download_app_generic_partner					= R.string.download_app_generic_partner;
	public static final int	dropbox_title									= R.string.dropbox_title;
	public static final int	duration_format_hours							= R.string.duration_format_hours;
	public static final int	duration_format_minutes							= R.string.duration_format_minutes;
	public static final int	duration_format_seconds							= R.string.duration_format_seconds;
	public static final int	edit											= R.string.edit;
	/**
	 * filter and filter_documents, filter_music, filter_pictures and filter_videos are independent
	 * ids. Nothing here links a filter label to a folder entry such as images_folder or
	 * videos_folder.
	 */
	public static final int	filter											= R.string.filter;
	public static final int	filter_documents								= R.string.filter_documents;
    public static final int filter_music                                    = R.string.filter_music;
	public static final int	filter_pictures									= R.string.filter_pictures;
	public static final int	filter_videos									= R.string.filter_videos;
	public static final int	hello											= R.string.hello;
	public static final int	hr_1											= R.string.hr_1;
	public static final int	hr_n											= R.string.hr_n;
	public static final int	images_folder									= R.string.images_folder;
	public static final int	loading											= R.string.loading;
	public static final int	min_1											= R.string.min_1;
	public static final int	min_n											= R.string.min_n;
	public static final int	month_1											= R.string.month_1;
	public static final int	month_n											= R.string.month_n;
	public static final int	network_unavailable_error						= R.string.network_unavailable_error;
	public static final int	no												= R.string.no;
	public static final int	no_external_storage_directory					= R.string.no_external_storage_directory;
	public static final int	no_files_filter_type							= R.string.no_files_filter_type;
	public static final int	no_files_in_folder								= R.string.no_files_in_folder;
	public static final int	no_files_in_sdcard								= R.string.no_files_in_sdcard;
	public static final int	no_google_play_dialog_message					= R.string.no_google_play_dialog_message;
	public static final int	no_google_play_dialog_title						= R.string.no_google_play_dialog_title;
	public static final int	no_handling_application_toast					= R.string.no_handling_application_toast;
	/**
	 * Seven notification_settings_choose_sound_* ids follow. SoundTitleProvider returns the first
	 * two only when its mode is 1, and the last two for any other mode, mapping row 0 to the
	 * classic title and row 1 to the default title. It does not use the custom-sound,
	 * change-custom-sound or no-sound ids.
	 */
	public static final int	notification_settings_choose_sound_att_classic_title= R.string.notification_settings_choose_sound_att_classic_title;
	public static final int	notification_settings_choose_sound_att_default_title= R.string.notification_settings_choose_sound_att_default_title;
	public static final int	notification_settings_choose_sound_change_custom_sound_title= R.string.notification_settings_choose_sound_change_custom_sound_title;
	public static final int	notification_settings_choose_sound_custom_sound_title= R.string.notification_settings_choose_sound_custom_sound_title;
	public static final int	notification_settings_choose_sound_no_sound_title= R.string.notification_settings_choose_sound_no_sound_title;
	public static final int	notification_settings_choose_sound_yahoo_classic_title= R.string.notification_settings_choose_sound_yahoo_classic_title;
	public static final int	notification_settings_choose_sound_yahoo_default_title= R.string.notification_settings_choose_sound_yahoo_default_title;
	public static final int	ok												= R.string.ok;
	public static final int	photo_operation_choose_photo_text				= R.string.photo_operation_choose_photo_text;
	public static final int	photo_operation_take_photo_text					= R.string.photo_operation_take_photo_text;
	public static final int	photo_operation_take_video_text					= R.string.photo_operation_take_video_text;
	public static final int	photo_operation_title							= R.string.photo_operation_title;
	public static final int	read_access_denied_file							= R.string.read_access_denied_file;
	public static final int	read_access_denied_folder						= R.string.read_access_denied_folder;
	public static final int	sec_1											= R.string.sec_1;
	public static final int	sec_n											= R.string.sec_n;
	public static final int	short_time_format								= R.string.short_time_format;
	/**
	 * The ssl_* ids are four distinct messages; choosing one for a given failure is left to the
	 * caller.
	 */
	public static final int	ssl_generic_error								= R.string.ssl_generic_error;
	public static final int	ssl_hostname_no_match_error						= R.string.ssl_hostname_no_match_error;
	public static final int	ssl_peer_unverified_error						= R.string.ssl_peer_unverified_error;
	public static final int	ssl_routing_error								= R.string.ssl_routing_error;
	public static final int	start_im										= R.string.start_im;
	public static final int	start_video_chat								= R.string.start_video_chat;
	public static final int	start_voice_chat								= R.string.start_voice_chat;
	public static final int	take_photo										= R.string.take_photo;
	public static final int	take_video										= R.string.take_video;
	public static final int	unknown_error									= R.string.unknown_error;
	public static final int	videos_folder									= R.string.videos_folder;
	public static final int	year_1											= R.string.year_1;
	public static final int	year_n											= R.string.year_n;
	public static final int	yes												= R.string.yes;

	// Fonts
	public static final int	RobotoBlackFile									= R.string.RobotoBlackFile;
	/**
	 * Like every other entry, the Roboto*File ids, including RobotoBlackFile above, point into
	 * R.string and not at a font or asset. The text they name must first be read with
	 * Resources.getString. The six weights are listed alphabetically, from Black to Thin.
	 */
	public static final int	RobotoBoldFile									= R.string.RobotoBoldFile;
	public static final int	RobotoLightFile									= R.string.RobotoLightFile;
	public static final int	RobotoMediumFile								= R.string.RobotoMediumFile;
	public static final int	RobotoRegularFile								= R.string.RobotoRegularFile;
	public static final int	RobotoThinFile									= R.string.RobotoThinFile;
}
