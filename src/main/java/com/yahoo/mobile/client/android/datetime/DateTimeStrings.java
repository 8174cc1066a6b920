/*
 * Holds final int ids for toasts, date, time and duration formats, unit labels and dialog texts,
 * grouped by purpose, with no methods.
 */
package com.yahoo.mobile.client.android.datetime;

public final class DateTimeStrings {
    /**
     * Every constant in this class also exists in CommonStrings with the same name and value, so
     * editing a value in only one of them makes the two classes disagree.
     */
    public static final int copy_message_success_toast = 2131690015;
    public static final int copy_message_error_toast = 2131690014;
    public static final int edit = 2131690280;

    public static final int duration_format_hours = 2131690277;
    public static final int duration_format_minutes = 2131690278;
    public static final int duration_format_seconds = 2131690279;
    public static final int date_format_month_day = 2131690018;
    public static final int date_format_month_day_year = 2131690019;

    /**
     * Each _24 format holds a value one above its plain counterpart, for example
     * date_time_format_long 2131690027 and date_time_format_long_24 2131690028.
     */
    public static final int date_time_format_long = 2131690027;
    public static final int date_time_format_long_24 = 2131690028;
    public static final int date_time_format_short = 2131690029;
    public static final int date_time_format_short_24 = 2131690030;
    public static final int short_time_format = 2131690396;

    /**
     * Every _1 and _n pair differs by one, with the _n value the higher, as with day_1 2131690031
     * and day_n 2131690032.
     */
    public static final int day_1 = 2131690031;
    public static final int day_n = 2131690032;
    public static final int year_1 = 2131690421;
    public static final int year_n = 2131690422;
    public static final int month_1 = 2131690319;
    public static final int month_n = 2131690320;

    public static final int sec_1 = 2131690368;
    public static final int sec_n = 2131690369;
    public static final int min_1 = 2131690317;
    public static final int min_n = 2131690318;
    public static final int hr_1 = 2131690309;
    public static final int hr_n = 2131690310;

    public static final int loading = 2131690315;


    public static final int ok = 2131690341;
    public static final int cancel = 2131689788;
    public static final int no = 2131690325;
    public static final int yes = 2131690423;

    public static final int app_name = 2131689775;
    public static final int download_app = 2131690039;
    public static final int download_app_generic_partner = 2131690040;

    public static final int app_not_available = 2131689776;

    public static final int no_google_play_dialog_title = 2131690331;
    public static final int no_google_play_dialog_message = 2131690330;

    public static final int no_handling_application_toast = 2131690332;

}
