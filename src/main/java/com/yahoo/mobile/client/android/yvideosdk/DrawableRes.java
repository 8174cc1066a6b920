/*
 * Holds fixed int identifiers for drawable names as public static final fields. Most are
 * literal-initialized compile-time constants, copied into reading classes when those compile. Five
 * entries are blank finals whose values come from the static block: chrome_progress,
 * chrome_seekbar_thumb, icon_chrome_fullscreen_toggle, icon_chrome_pause and icon_chrome_play.
 * Readers fetch those five at run time and cannot use them as case labels.
 */
package com.yahoo.mobile.client.android.yvideosdk;

public final class DrawableRes {
    public static final int back_arrow = 2130837574;
    public static final int chrome_ad_progress = 2130837750;
    /**
     * Shares its name with ColorRes.chrome_more_info_button but not its value; an id from one
     * class passed where the other kind is expected points at a different entry.
     */
    public static final int chrome_more_info_button = 2130837751;
    public static final int chrome_progress;
    public static final int chrome_seekbar_thumb;
    /**
     * The common_signin_btn entries run consecutively in alphabetical order of name, icon entries
     * before text entries, with dark and light variants for each state.
     */
    public static final int common_signin_btn_icon_dark = 2130837767;
    public static final int common_signin_btn_icon_disabled_dark = 2130837768;
    public static final int common_signin_btn_icon_disabled_focus_dark = 2130837769;
    public static final int common_signin_btn_icon_disabled_focus_light = 2130837770;
    public static final int common_signin_btn_icon_disabled_light = 2130837771;
    public static final int common_signin_btn_icon_focus_dark = 2130837772;
    public static final int common_signin_btn_icon_focus_light = 2130837773;
    public static final int common_signin_btn_icon_light = 2130837774;
    public static final int common_signin_btn_icon_normal_dark = 2130837775;
    public static final int common_signin_btn_icon_normal_light = 2130837776;
    public static final int common_signin_btn_icon_pressed_dark = 2130837777;
    public static final int common_signin_btn_icon_pressed_light = 2130837778;
    public static final int common_signin_btn_text_dark = 2130837779;
    public static final int common_signin_btn_text_disabled_dark = 2130837780;
    public static final int common_signin_btn_text_disabled_focus_dark = 2130837781;
    public static final int common_signin_btn_text_disabled_focus_light = 2130837782;
    public static final int common_signin_btn_text_disabled_light = 2130837783;
    public static final int common_signin_btn_text_focus_dark = 2130837784;
    public static final int common_signin_btn_text_focus_light = 2130837785;
    public static final int common_signin_btn_text_light = 2130837786;
    public static final int common_signin_btn_text_normal_dark = 2130837787;
    public static final int common_signin_btn_text_normal_light = 2130837788;
    public static final int common_signin_btn_text_pressed_dark = 2130837789;
    public static final int common_signin_btn_text_pressed_light = 2130837790;
    public static final int custom_retry_button = 2130837794;
    public static final int ic_launcher = 2130837966;
    public static final int ic_plusone_medium_off_client = 2130837973;
    public static final int ic_plusone_small_off_client = 2130837974;
    public static final int ic_plusone_standard_off_client = 2130837975;
    public static final int ic_plusone_tall_off_client = 2130837976;
    public static final int icon = 2130838122;
    public static final int icon_chrome_closed_captions = 2130838125;
    /**
     * Declared without a value. The static block gives this field, icon_chrome_pause and
     * icon_chrome_play values inside the icon_chrome run, so the run from
     * icon_chrome_closed_captions to icon_chrome_volume stays consecutive.
     */
    public static final int icon_chrome_fullscreen_toggle;
    public static final int icon_chrome_more_info = 2130838127;
    public static final int icon_chrome_pause;
    public static final int icon_chrome_play;
    public static final int icon_chrome_seekbar_thumb_disabled = 2130838130;
    public static final int icon_chrome_seekbar_thumb_focused = 2130838131;
    public static final int icon_chrome_seekbar_thumb_normal = 2130838132;
    public static final int icon_chrome_seekbar_thumb_pressed = 2130838133;
    public static final int icon_chrome_volume = 2130838134;
    /**
     * The nav_ entries also take consecutive values in alphabetical order, with plain, focus,
     * pressed and selector forms for both nav_btn and nav_btn_cancel.
     */
    public static final int nav_back = 2130838220;
    public static final int nav_back_resource = 2130838221;
    public static final int nav_btn = 2130838222;
    public static final int nav_btn_cancel = 2130838223;
    public static final int nav_btn_cancel_focus = 2130838224;
    public static final int nav_btn_cancel_pressed = 2130838225;
    public static final int nav_btn_cancel_selector = 2130838226;
    public static final int nav_btn_focus = 2130838227;
    public static final int nav_btn_pressed = 2130838228;
    public static final int nav_btn_selector = 2130838229;

    static {
        // Assignment order here does not affect the values, but each blank final above needs
        // exactly one assignment or the class fails to compile.
        chrome_progress = 2130837752;
        chrome_seekbar_thumb = 2130837753;
        icon_chrome_fullscreen_toggle = 2130838126;
        icon_chrome_pause = 2130838128;
        icon_chrome_play = 2130838129;
    }
}
