/*
 * Holds fixed int identifiers for string names as public static final fields. The sixteen acc_
 * fields are blank finals set in the static block, so readers fetch them at run time and cannot
 * use them as switch case labels. Every other field has a literal value, which makes it a
 * compile-time constant that Java copies into each reading class when it compiles, so changing one
 * needs those classes rebuilt.
 */
package com.yahoo.mobile.client.android.yvideosdk;

public final class StringRes {
    /**
     * The acc_ values run consecutively in alphabetical order of name, from acc_ad_progress to
     * acc_windowed_mode, and sit below every literal value in this class.
     */
    public static final int acc_ad_progress;
    public static final int acc_ad_slug;
    public static final int acc_ad_slug_multiple;
    public static final int acc_closed_captions_disabled;
    public static final int acc_closed_captions_enabled;
    public static final int acc_fullscreen_mode;
    public static final int acc_hide_volume_slider;
    public static final int acc_pause;
    public static final int acc_play;
    public static final int acc_show_volume_slider;
    public static final int acc_time_remaining;
    public static final int acc_to_fullscreen;
    public static final int acc_to_windowed;
    public static final int acc_video_progress;
    public static final int acc_volume_slider_percent;
    public static final int acc_windowed_mode;
    /**
     * Literal fields are alphabetical by name, and their values rise with that order but leave
     * gaps, so a value cannot be worked out from a neighbour.
     */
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
     * The common_google_play_services_ entries take consecutive values in alphabetical order, from
     * enable_button through update_title, and install_text comes in separate phone and tablet
     * entries.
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
    /**
     * The two copy_message toast entries are adjacent, with error first by alphabetical order.
     */
    public static final int copy_message_error_toast = 2131690014;
    public static final int copy_message_success_toast = 2131690015;
    public static final int date_format_month_day = 2131690018;
    public static final int date_format_month_day_year = 2131690019;
    /**
     * The date_time_format entries come in plain and _24 forms for long and short, four
     * consecutive values.
     */
    public static final int date_time_format_long = 2131690027;
    public static final int date_time_format_long_24 = 2131690028;
    public static final int date_time_format_short = 2131690029;
    public static final int date_time_format_short_24 = 2131690030;
    /**
     * day_1 and day_n start a pattern repeated by hr_, min_, month_, sec_ and year_: each name has
     * a _1 entry and an _n entry with adjacent values.
     */
    public static final int day_1 = 2131690031;
    public static final int day_n = 2131690032;
    public static final int download_app = 2131690039;
    public static final int download_app_generic_partner = 2131690040;
    /**
     * The three duration_format entries are consecutive, ordered hours, minutes, seconds by name.
     */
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
    public static final int no = 2131690325;
    public static final int no_google_play_dialog_message = 2131690330;
    public static final int no_google_play_dialog_title = 2131690331;
    public static final int no_handling_application_toast = 2131690332;
    public static final int ok = 2131690341;
    public static final int retry = 2131690367;
    public static final int sec_1 = 2131690368;
    public static final int sec_n = 2131690369;
    public static final int short_time_format = 2131690396;
    public static final int year_1 = 2131690421;
    public static final int year_n = 2131690422;
    public static final int yes = 2131690423;

    static {
        // Assigns each acc_ blank final exactly once, in declaration order; a missing or repeated
        // assignment fails compilation.
        acc_ad_progress = 2131689482;
        acc_ad_slug = 2131689483;
        acc_ad_slug_multiple = 2131689484;
        acc_closed_captions_disabled = 2131689485;
        acc_closed_captions_enabled = 2131689486;
        acc_fullscreen_mode = 2131689487;
        acc_hide_volume_slider = 2131689488;
        acc_pause = 2131689489;
        acc_play = 2131689490;
        acc_show_volume_slider = 2131689491;
        acc_time_remaining = 2131689492;
        acc_to_fullscreen = 2131689493;
        acc_to_windowed = 2131689494;
        acc_video_progress = 2131689495;
        acc_volume_slider_percent = 2131689496;
        acc_windowed_mode = 2131689497;
    }
}
