/*
 * Defines string resource ID constants as literal static final ints with no methods or state. Each
 * value is an ID that callers resolve to text through the resource system, so the number itself
 * carries no wording. As compile-time constants they are copied into every class that reads them.
 * Within the groups below, the values rise with the character order of the names rather than with
 * declaration order, so neighbors in the file are often not neighbors in value.
 */
package com.yahoo.mobile.client.android.attrs;

/**
 * Lists the resource IDs of string objects in your app.
 */
public final class StringResources {
    /**
     * app_name (2131689775) and app_not_available (2131689776), declared much later, are adjacent
     * in value, which shows values following name order rather than position in the file.
     */
    public final static int app_name = 2131689775;
    public final static int cancel = 2131689788;
    public final static int done = 2131690037;
    /**
     * Each prompt in this group has separate title, text and button IDs, and the install text is
     * split into phone and tablet IDs (2131689995 and 2131689996), so a caller picks the one it
     * needs.
     */
    public final static int auth_client_using_bad_version_title = 2131689784;
    public final static int auth_client_needs_enabling_title = 2131689779;
    public final static int auth_client_needs_installation_title = 2131689780;
    public final static int auth_client_needs_update_title = 2131689781;
    public final static int auth_client_play_services_err_notification_msg = 2131689782;
    public final static int auth_client_requested_by_msg = 2131689783;
    public final static int common_google_play_services_enable_button = 2131689991;
    public final static int common_google_play_services_enable_text = 2131689992;
    public final static int common_google_play_services_enable_title = 2131689993;
    public final static int common_google_play_services_install_button = 2131689994;
    public final static int common_google_play_services_install_text_phone = 2131689995;
    public final static int common_google_play_services_install_text_tablet = 2131689996;
    public final static int common_google_play_services_install_title = 2131689997;
    public final static int common_google_play_services_invalid_account_text = 2131689998;
    public final static int common_google_play_services_invalid_account_title = 2131689999;
    public final static int common_google_play_services_network_error_text = 2131690000;
    public final static int common_google_play_services_network_error_title = 2131690001;
    public final static int common_google_play_services_unknown_issue = 2131690002;
    public final static int common_google_play_services_unsupported_date_text = 2131690003;
    public final static int common_google_play_services_unsupported_text = 2131690004;
    public final static int common_google_play_services_unsupported_title = 2131690005;
    public final static int common_google_play_services_update_button = 2131690006;
    public final static int common_google_play_services_update_text = 2131690007;
    public final static int common_google_play_services_update_title = 2131690008;
    public final static int common_signin_button_text = 2131690009;
    public final static int common_signin_button_text_long = 2131690010;
    /**
     * Values follow the text order of the names, not their numbers: smiley1 is 2131689498,
     * smiley10 is 2131689499, smiley100 is 2131689500 and smiley2 is 2131689524, so the ID for
     * smiley n cannot be computed from smiley1 plus an offset.
     */
    public final static int accessibility_customview_smiley1 = 2131689498;
    public final static int accessibility_customview_smiley2 = 2131689524;
    public final static int accessibility_customview_smiley3 = 2131689535;
    public final static int accessibility_customview_smiley4 = 2131689546;
    public final static int accessibility_customview_smiley5 = 2131689557;
    public final static int accessibility_customview_smiley6 = 2131689568;
    public final static int accessibility_customview_smiley7 = 2131689579;
    public final static int accessibility_customview_smiley8 = 2131689590;
    public final static int accessibility_customview_smiley9 = 2131689591;
    public final static int accessibility_customview_smiley10 = 2131689499;
    public final static int accessibility_customview_smiley11 = 2131689510;
    public final static int accessibility_customview_smiley12 = 2131689516;
    public final static int accessibility_customview_smiley13 = 2131689517;
    public final static int accessibility_customview_smiley14 = 2131689518;
    public final static int accessibility_customview_smiley15 = 2131689519;
    public final static int accessibility_customview_smiley16 = 2131689520;
    public final static int accessibility_customview_smiley17 = 2131689521;
    public final static int accessibility_customview_smiley18 = 2131689522;
    public final static int accessibility_customview_smiley19 = 2131689523;
    public final static int accessibility_customview_smiley20 = 2131689525;
    public final static int accessibility_customview_smiley21 = 2131689526;
    public final static int accessibility_customview_smiley22 = 2131689527;
    public final static int accessibility_customview_smiley23 = 2131689528;
    public final static int accessibility_customview_smiley24 = 2131689529;
    public final static int accessibility_customview_smiley25 = 2131689530;
    public final static int accessibility_customview_smiley26 = 2131689531;
    public final static int accessibility_customview_smiley27 = 2131689532;
    public final static int accessibility_customview_smiley28 = 2131689533;
    public final static int accessibility_customview_smiley29 = 2131689534;
    public final static int accessibility_customview_smiley30 = 2131689536;
    public final static int accessibility_customview_smiley31 = 2131689537;
    public final static int accessibility_customview_smiley32 = 2131689538;
    public final static int accessibility_customview_smiley33 = 2131689539;
    public final static int accessibility_customview_smiley34 = 2131689540;
    public final static int accessibility_customview_smiley35 = 2131689541;
    public final static int accessibility_customview_smiley36 = 2131689542;
    public final static int accessibility_customview_smiley37 = 2131689543;
    public final static int accessibility_customview_smiley38 = 2131689544;
    public final static int accessibility_customview_smiley39 = 2131689545;
    public final static int accessibility_customview_smiley40 = 2131689547;
    public final static int accessibility_customview_smiley41 = 2131689548;
    public final static int accessibility_customview_smiley42 = 2131689549;
    public final static int accessibility_customview_smiley43 = 2131689550;
    public final static int accessibility_customview_smiley44 = 2131689551;
    public final static int accessibility_customview_smiley45 = 2131689552;
    public final static int accessibility_customview_smiley46 = 2131689553;
    public final static int accessibility_customview_smiley47 = 2131689554;
    public final static int accessibility_customview_smiley48 = 2131689555;
    public final static int accessibility_customview_smiley49 = 2131689556;
    public final static int accessibility_customview_smiley50 = 2131689558;
    public final static int accessibility_customview_smiley51 = 2131689559;
    public final static int accessibility_customview_smiley52 = 2131689560;
    public final static int accessibility_customview_smiley53 = 2131689561;
    public final static int accessibility_customview_smiley54 = 2131689562;
    public final static int accessibility_customview_smiley55 = 2131689563;
    public final static int accessibility_customview_smiley56 = 2131689564;
    public final static int accessibility_customview_smiley57 = 2131689565;
    public final static int accessibility_customview_smiley58 = 2131689566;
    public final static int accessibility_customview_smiley59 = 2131689567;
    public final static int accessibility_customview_smiley60 = 2131689569;
    public final static int accessibility_customview_smiley61 = 2131689570;
    public final static int accessibility_customview_smiley62 = 2131689571;
    public final static int accessibility_customview_smiley63 = 2131689572;
    public final static int accessibility_customview_smiley64 = 2131689573;
    public final static int accessibility_customview_smiley65 = 2131689574;
    public final static int accessibility_customview_smiley66 = 2131689575;
    public final static int accessibility_customview_smiley67 = 2131689576;
    public final static int accessibility_customview_smiley68 = 2131689577;
    public final static int accessibility_customview_smiley69 = 2131689578;
    public final static int accessibility_customview_smiley70 = 2131689580;
    public final static int accessibility_customview_smiley71 = 2131689581;
    public final static int accessibility_customview_smiley72 = 2131689582;
    public final static int accessibility_customview_smiley73 = 2131689583;
    public final static int accessibility_customview_smiley74 = 2131689584;
    public final static int accessibility_customview_smiley75 = 2131689585;
    public final static int accessibility_customview_smiley76 = 2131689586;
    public final static int accessibility_customview_smiley77 = 2131689587;
    public final static int accessibility_customview_smiley78 = 2131689588;
    public final static int accessibility_customview_smiley79 = 2131689589;
    /**
     * The names jump from smiley79 to smiley100. These fall between smiley10 and smiley11 in value
     * (2131689500 to 2131689509), then run 2131689511 to 2131689515 after smiley11 at 2131689510,
     * so a loop over consecutive numbers or values would not visit just this set.
     */
    public final static int accessibility_customview_smiley100 = 2131689500;
    public final static int accessibility_customview_smiley101 = 2131689501;
    public final static int accessibility_customview_smiley102 = 2131689502;
    public final static int accessibility_customview_smiley103 = 2131689503;
    public final static int accessibility_customview_smiley104 = 2131689504;
    public final static int accessibility_customview_smiley105 = 2131689505;
    public final static int accessibility_customview_smiley106 = 2131689506;
    public final static int accessibility_customview_smiley107 = 2131689507;
    public final static int accessibility_customview_smiley108 = 2131689508;
    public final static int accessibility_customview_smiley109 = 2131689509;
    public final static int accessibility_customview_smiley110 = 2131689511;
    public final static int accessibility_customview_smiley111 = 2131689512;
    public final static int accessibility_customview_smiley112 = 2131689513;
    public final static int accessibility_customview_smiley113 = 2131689514;
    public final static int accessibility_customview_smiley114 = 2131689515;
    /**
     * The toolbar IDs use the same order: toolbar_1 is 2131689592, toolbar_10 is 2131689593 and
     * toolbar_2 is 2131689594, so toolbar_10 is not the highest.
     */
    public final static int accessibility_customview_toolbar_1 = 2131689592;
    public final static int accessibility_customview_toolbar_2 = 2131689594;
    public final static int accessibility_customview_toolbar_3 = 2131689595;
    public final static int accessibility_customview_toolbar_4 = 2131689596;
    public final static int accessibility_customview_toolbar_5 = 2131689597;
    public final static int accessibility_customview_toolbar_6 = 2131689598;
    public final static int accessibility_customview_toolbar_7 = 2131689599;
    public final static int accessibility_customview_toolbar_8 = 2131689600;
    public final static int accessibility_customview_toolbar_9 = 2131689601;
    public final static int accessibility_customview_toolbar_10 = 2131689593;
    /**
     * accessibility_text_color (2131689602) comes directly after toolbar_9 (2131689601) and is not
     * part of the toolbar set.
     */
    public final static int accessibility_text_color = 2131689602;
    /**
     * Each time unit has a _1 ID and a _n ID, and in every pair shown the _n value is one above
     * the _1 value, such as day_1 2131690031 and day_n 2131690032. Referring to each constant by
     * name keeps code correct without depending on that step.
     */
    public final static int day_1 = 2131690031;
    public final static int day_n = 2131690032;
    public final static int no = 2131690325;
    public final static int hello = 2131690292;
    public final static int hr_1 = 2131690309;
    public final static int hr_n = 2131690310;
    public final static int ok = 2131690341;
    public final static int min_1 = 2131690317;
    public final static int min_n = 2131690318;
    public final static int month_1 = 2131690319;
    public final static int month_n = 2131690320;
    public final static int short_time_format = 2131690396;
    public final static int sec_1 = 2131690368;
    public final static int sec_n = 2131690369;
    public final static int yes = 2131690423;
    public final static int year_1 = 2131690421;
    public final static int year_n = 2131690422;
    /**
     * The four date_time_format IDs are consecutive, 2131690027 to 2131690030, in the order long,
     * long_24, short, short_24, and each is a separate string, so choosing between the plain and
     * _24 forms is done by picking the constant.
     */
    public final static int date_time_format_long = 2131690027;
    public final static int date_time_format_long_24 = 2131690028;
    public final static int date_time_format_short = 2131690029;
    public final static int date_time_format_short_24 = 2131690030;
    public final static int date_format_month_day = 2131690018;
    public final static int date_format_month_day_year = 2131690019;
    /**
     * The duration formats are consecutive, 2131690277 for hours through 2131690279 for seconds.
     */
    public final static int duration_format_hours = 2131690277;
    public final static int duration_format_minutes = 2131690278;
    public final static int duration_format_seconds = 2131690279;
    /**
     * start_voice_chat (2131690409) is above start_video_chat (2131690408) though declared first,
     * matching the name order im, video, voice.
     */
    public final static int start_im = 2131690407;
    public final static int start_voice_chat = 2131690409;
    public final static int start_video_chat = 2131690408;
    public final static int loading = 2131690315;
    /**
     * The SSL error IDs run 2131690403 to 2131690406 in the name order generic, hostname, peer,
     * routing, while network_unavailable_error (2131690324) lies outside that run.
     */
    public final static int network_unavailable_error = 2131690324;
    public final static int ssl_peer_unverified_error = 2131690405;
    public final static int ssl_hostname_no_match_error = 2131690404;
    public final static int ssl_routing_error = 2131690406;
    public final static int ssl_generic_error = 2131690403;
    /**
     * The message ID (2131690330) is one below the title ID (2131690331) even though the title is
     * declared first.
     */
    public final static int no_google_play_dialog_title = 2131690331;
    public final static int no_google_play_dialog_message = 2131690330;
    public final static int download_app = 2131690039;
    public final static int download_app_generic_partner = 2131690040;
    public final static int app_not_available = 2131689776;
    public final static int edit = 2131690280;
    /**
     * The four photo_operation IDs run 2131690352 to 2131690355 as choose_photo, take_photo,
     * take_video, title, so title has the highest value.
     */
    public final static int photo_operation_title = 2131690355;
    public final static int photo_operation_take_photo_text = 2131690353;
    public final static int photo_operation_take_video_text = 2131690354;
    public final static int photo_operation_choose_photo_text = 2131690352;

    /**
     * copy_message_error_toast (2131690014) is one below copy_message_success_toast (2131690015).
     */
    public final static int copy_message_success_toast = 2131690015;
    public final static int copy_message_error_toast = 2131690014;
    public final static int no_handling_application_toast = 2131690332;
    public final static int choose_photos_or_gallery = 2131689989;
    public final static int choose_file = 2131689988;

    /**
     * These are string IDs, not font objects. Their values follow name order from RobotoBlackFile
     * 2131689472 to RobotoThinFile 2131689477, and they are the lowest values in this class.
     */
    public final static int RobotoLightFile = 2131689474;
    public final static int RobotoThinFile = 2131689477;
    public final static int RobotoRegularFile = 2131689476;
    public final static int RobotoMediumFile = 2131689475;
    public final static int RobotoBoldFile = 2131689473;
    public final static int RobotoBlackFile = 2131689472;

    /**
     * videos_folder (2131690415) and audio_folder (2131689778) are far apart in value despite
     * being declared together, as is images_folder (2131690311) further down.
     */
    public final static int videos_folder = 2131690415;
    public final static int audio_folder = 2131689778;

    /**
     * The filter IDs run from 2131690286 for filter through 2131690290 for filter_videos in name
     * order, so filter_pictures (2131690289) comes after filter_music and before filter_videos.
     */
    public final static int dropbox_title = 2131690276;
    public final static int filter = 2131690286;
    public final static int filter_pictures = 2131690289;
    public final static int filter_music = 2131690288;
    public final static int filter_videos = 2131690290;
    public final static int filter_documents = 2131690287;
    public final static int images_folder = 2131690311;
    /**
     * The three no_files IDs (2131690327 to 2131690329) sit just above
     * no_external_storage_directory (2131690326), which is declared after them.
     */
    public final static int no_files_filter_type = 2131690327;
    public final static int no_files_in_folder = 2131690328;
    public final static int no_files_in_sdcard = 2131690329;
    public final static int no_external_storage_directory = 2131690326;
    /**
     * read_access_denied_file (2131690365) is one below read_access_denied_folder (2131690366).
     */
    public final static int read_access_denied_folder = 2131690366;
    public final static int read_access_denied_file = 2131690365;
    /**
     * take_photo (2131690411) and take_video (2131690412) are separate IDs from
     * photo_operation_take_photo_text and photo_operation_take_video_text (2131690353 and
     * 2131690354). Swapping one pair for the other still compiles but resolves to a different
     * string.
     */
    public final static int take_photo = 2131690411;
    public final static int take_video = 2131690412;
    /**
     * unknown_error (2131690413) is declared last but is not the highest value, since yes is
     * 2131690423.
     */
    public final static int unknown_error = 2131690413;
}
