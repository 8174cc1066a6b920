/*
 * Holds int drawable ids for callers to resolve, with no methods or instance state. Most fields
 * carry literal initializers and are inlined into callers as compile-time constants. Eighteen are
 * blank finals that the static block fills when the class first initializes, so callers see those
 * values only at run time.
 */
package com.yahoo.mobile.client.share.android.ads.resources;

/**
 * Drawable resource ids of this library.
 */
public final class ResDrawable {
    /**
     * back_arrow, ic_back and nav_back are three separate ids with different values, so code using
     * one does not pick up the others.
     */
    public static final int back_arrow = 2130837574;
    public static final int ic_back = 2130837942;
    public static final int ic_plusone_medium_off_client = 2130837973;
    public static final int ic_plusone_small_off_client = 2130837974;
    public static final int ic_plusone_tall_off_client = 2130837976;
    public static final int ic_plusone_standard_off_client = 2130837975;
    /**
     * The nav_btn set splits by state into nav_btn, nav_btn_focus, nav_btn_pressed and a selector
     * id, and the cancel variant has the same four; each state is its own id.
     */
    public static final int nav_btn = 2130838222;
    public static final int nav_btn_cancel = 2130838223;
    public static final int nav_btn_cancel_selector = 2130838226;
    public static final int nav_back_resource = 2130838221;
    public static final int nav_btn_selector = 2130838229;
    public static final int nav_back = 2130838220;
    public static final int nav_btn_cancel_focus = 2130838224;
    public static final int nav_btn_cancel_pressed = 2130838225;
    public static final int nav_btn_focus = 2130838227;
    public static final int nav_btn_pressed = 2130838228;
    /**
     * Blank final, assigned 2130838646 in the static block; like every field here without an
     * initializer, it can't serve as a switch case label or annotation value.
     */
    public static final int yahoo_star_rating_bar;
    public static final int icn_empty_star_cpi_stream = 2130838036;
    public static final int icn_full_star_cpi_stream = 2130838046;
    public static final int ad_feedback_radio_button;
    public static final int ad_feedback_peak = 2130837557;
    public static final int ic_radio_off = 2130837979;
    public static final int ic_radio_on = 2130837980;
    public static final int ic_info = 2130837964;
    /**
     * ic_info just above is a constant, but ic_info_popup is a blank final, so putting both in one
     * switch as case labels fails to compile.
     */
    public static final int ic_info_popup;
    public static final int ic_hide;
    public static final int ic_down;
    public static final int icn_expand_white;
    public static final int icn_readmore;
    public static final int ic_feedback;
    public static final int btn_install_card;
    public static final int btn_install_stream;
    public static final int btn_submit_card_disabled;
    public static final int btn_submit_card_enabled;
    public static final int ic_sponsored;
    public static final int icn_swipe_up;
    /**
     * card_videostart and stream_videostart are constants and get inlined, while videoclose two
     * lines down is set at run time.
     */
    public static final int card_videostart = 2130837674;
    public static final int stream_videostart = 2130838588;
    public static final int videoclose;
    /**
     * Declared as 5, 4.5 and 4 but assigned ascending values, from stars_4 = 2130838582 up to
     * stars_5 = 2130838584, so the ids carry no ordering by star count.
     */
    public static final int stars_5;
    public static final int stars_4_5;
    public static final int stars_4;
    public static final int custom_retry_button = 2130837794;
    public static final int chrome_progress = 2130837752;
    public static final int chrome_ad_progress = 2130837750;
    public static final int chrome_seekbar_thumb = 2130837753;
    public static final int icon_chrome_pause = 2130838128;
    public static final int icon_chrome_play = 2130838129;
    public static final int icon_chrome_volume = 2130838134;
    /**
     * The four seekbar thumb states are distinct consecutive ids, 2130838130 to 2130838133, and
     * separate from chrome_seekbar_thumb above.
     */
    public static final int icon_chrome_seekbar_thumb_disabled = 2130838130;
    public static final int icon_chrome_seekbar_thumb_focused = 2130838131;
    public static final int icon_chrome_seekbar_thumb_normal = 2130838132;
    public static final int icon_chrome_seekbar_thumb_pressed = 2130838133;
    public static final int icon_chrome_closed_captions = 2130838125;
    public static final int icon_chrome_fullscreen_toggle = 2130838126;
    public static final int icon_chrome_more_info = 2130838127;
    /**
     * Same name as ResColor.chrome_more_info_button but a different value, so the class qualifier
     * picks which id is used.
     */
    public static final int chrome_more_info_button = 2130837751;
    public static final int ic_launcher = 2130837966;
    public static final int icon = 2130838122;
    public static final int video_postplay_button_bkg = 2130838605;
    /**
     * Signin drawables come in icon and text sets, each with dark and light variants per state;
     * common_signin_btn_text_dark here differs from the ResColor field of the same name.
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

    static {
        ad_feedback_radio_button = 2130837558;
        btn_install_card = 2130837627;
        btn_install_stream = 2130837628;
        btn_submit_card_disabled = 2130837646;
        btn_submit_card_enabled = 2130837647;
        ic_down = 2130837945;
        ic_feedback = 2130837946;
        ic_hide = 2130837963;
        ic_info_popup = 2130837965;
        ic_sponsored = 2130837987;
        icn_expand_white = 2130838040;
        icn_readmore = 2130838065;
        icn_swipe_up = 2130838105;
        stars_4 = 2130838582;
        stars_4_5 = 2130838583;
        stars_5 = 2130838584;
        videoclose = 2130838606;
        yahoo_star_rating_bar = 2130838646;
    }
}
