/*
 * Holds named int identifiers as public static final fields of a final class, so callers refer to
 * them by name instead of by value. Entries are sorted by name in character order, with uppercase
 * names first, and their values rise strictly down the list, so no two fields share a value. Most
 * fields are initialised where they are declared and are compile-time constants. The last sixteen,
 * with the ymad_ prefix, are blank finals set in the static initialiser instead, and that changes
 * how callers see them.
 */
package com.yahoo.mobile.client.share.android.ads.resources;

/**
 * String resource identifiers used by the ads library.
 */
public final class ResourceIds {
    /**
     * The six Roboto entries take six consecutive values, 2131689472 through 2131689477. These are
     * constant expressions, so javac copies each value into any class that reads it, and a changed
     * value here reaches other classes only when they are recompiled.
     */
    public static final int RobotoBlackFile = 2131689472;
    public static final int RobotoBoldFile = 2131689473;
    public static final int RobotoLightFile = 2131689474;
    public static final int RobotoMediumFile = 2131689475;
    public static final int RobotoRegularFile = 2131689476;
    public static final int RobotoThinFile = 2131689477;
    /**
     * The sixteen acc_ entries form one unbroken run of values, 2131689482 through 2131689497. The
     * values between this run and action_settings belong to no field in this class.
     */
    public static final int acc_ad_progress = 2131689482;
    public static final int acc_ad_slug = 2131689483;
    public static final int acc_ad_slug_multiple = 2131689484;
    public static final int acc_closed_captions_disabled = 2131689485;
    public static final int acc_closed_captions_enabled = 2131689486;
    public static final int acc_fullscreen_mode = 2131689487;
    public static final int acc_hide_volume_slider = 2131689488;
    public static final int acc_pause = 2131689489;
    public static final int acc_play = 2131689490;
    public static final int acc_show_volume_slider = 2131689491;
    public static final int acc_time_remaining = 2131689492;
    public static final int acc_to_fullscreen = 2131689493;
    public static final int acc_to_windowed = 2131689494;
    public static final int acc_video_progress = 2131689495;
    public static final int acc_volume_slider_percent = 2131689496;
    public static final int acc_windowed_mode = 2131689497;
    public static final int action_settings = 2131689773;
    public static final int app_name = 2131689775;
    public static final int app_not_available = 2131689776;
    public static final int auth_client_needs_enabling_title = 2131689779;
    public static final int auth_client_needs_installation_title = 2131689780;
    public static final int auth_client_needs_update_title = 2131689781;
    public static final int auth_client_play_services_err_notification_msg = 2131689782;
    public static final int auth_client_requested_by_msg = 2131689783;
    public static final int auth_client_using_bad_version_title = 2131689784;
    public static final int cancel = 2131689788;
    /**
     * The twenty common_ entries are consecutive, 2131689991 through 2131690010. Neighbouring
     * groups are separated by gaps, so consecutive values only hold within such a run.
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
     * The two date_format_ entries take 2131690018 and 2131690019, and the four date_time_format_
     * entries that follow take 2131690027 through 2131690030. The values in between belong to no
     * field here.
     */
    public static final int date_format_month_day = 2131690018;
    public static final int date_format_month_day_year = 2131690019;
    public static final int date_time_format_long = 2131690027;
    public static final int date_time_format_long_24 = 2131690028;
    public static final int date_time_format_short = 2131690029;
    public static final int date_time_format_short_24 = 2131690030;
    /**
     * Each of the prefixes day, hr, min, month, sec and year has a _1 and an _n entry, and in
     * every pair the _n value is the _1 value plus one, e.g. day_1 is 2131690031 and day_n is
     * 2131690032.
     */
    public static final int day_1 = 2131690031;
    public static final int day_n = 2131690032;
    public static final int download_app = 2131690039;
    public static final int download_app_generic_partner = 2131690040;
    public static final int duration_format_hours = 2131690277;
    public static final int duration_format_minutes = 2131690278;
    public static final int duration_format_seconds = 2131690279;
    public static final int edit = 2131690280;
    public static final int error_playing_video = 2131690283;
    public static final int hello = 2131690292;
    public static final int hello_world = 2131690293;
    public static final int hr_1 = 2131690309;
    public static final int hr_n = 2131690310;
    public static final int loading = 2131690315;
    public static final int min_1 = 2131690317;
    public static final int min_n = 2131690318;
    public static final int month_1 = 2131690319;
    public static final int month_n = 2131690320;
    public static final int more_info = 2131690321;
    public static final int network_unavailable = 2131690323;
    public static final int network_unavailable_error = 2131690324;
    public static final int no = 2131690325;
    public static final int no_google_play_dialog_message = 2131690330;
    public static final int no_google_play_dialog_title = 2131690331;
    public static final int no_handling_application_toast = 2131690332;
    public static final int ok = 2131690341;
    public static final int photo_operation_choose_photo_text = 2131690352;
    public static final int photo_operation_take_photo_text = 2131690353;
    public static final int photo_operation_take_video_text = 2131690354;
    public static final int retry = 2131690367;
    public static final int sec_1 = 2131690368;
    public static final int sec_n = 2131690369;
    public static final int short_time_format = 2131690396;
    /**
     * The four ssl_ entries are consecutive, 2131690403 through 2131690406.
     */
    public static final int ssl_generic_error = 2131690403;
    public static final int ssl_hostname_no_match_error = 2131690404;
    public static final int ssl_peer_unverified_error = 2131690405;
    public static final int ssl_routing_error = 2131690406;
    public static final int year_1 = 2131690421;
    public static final int year_n = 2131690422;
    /**
     * This is the largest value assigned at a declaration, 2131690423, and the static initialiser
     * continues from 2131690424.
     */
    public static final int yes = 2131690423;
    /**
     * The ymad_ fields are blank finals. With no initialiser they are not constant variables, so
     * callers read them at run time, and reading one first runs this class's static initialiser.
     * None of them can serve as a switch case label or an annotation value.
     */
    public static final int ymad_ad_collapse;
    public static final int ymad_ad_expand;
    public static final int ymad_app_download_count_format;
    public static final int ymad_feedback;
    public static final int ymad_feedback_hidden_subtext;
    public static final int ymad_feedback_hidden_text;
    public static final int ymad_feedback_hide;
    public static final int ymad_feedback_info;
    public static final int ymad_feedback_submit;
    public static final int ymad_feedback_submitted_subtext;
    public static final int ymad_feedback_submitted_text;
    public static final int ymad_install_now;
    public static final int ymad_learn_more;
    public static final int ymad_sponsored;
    public static final int ymad_video_error;
    public static final int ymad_video_replay;

    static {
        // Each blank final must be definitely assigned exactly once here, so dropping or repeating
        // a line is a compile error. The sixteen values run consecutively from 2131690424 to
        // 2131690439, in the same name order as the declarations.
        ymad_ad_collapse = 2131690424;
        ymad_ad_expand = 2131690425;
        ymad_app_download_count_format = 2131690426;
        ymad_feedback = 2131690427;
        ymad_feedback_hidden_subtext = 2131690428;
        ymad_feedback_hidden_text = 2131690429;
        ymad_feedback_hide = 2131690430;
        ymad_feedback_info = 2131690431;
        ymad_feedback_submit = 2131690432;
        ymad_feedback_submitted_subtext = 2131690433;
        ymad_feedback_submitted_text = 2131690434;
        ymad_install_now = 2131690435;
        ymad_learn_more = 2131690436;
        ymad_sponsored = 2131690437;
        ymad_video_error = 2131690438;
        ymad_video_replay = 2131690439;
    }
}
