/*
 * Holds int color ids for callers to look up, with no methods and no instance state. Most fields
 * are compile-time constants, so code that reads them copies the literal into its own bytecode and
 * must be recompiled after a value here changes. The three article_backend fields are left blank
 * where they are declared and get their values when the class initializes, so readers fetch them
 * at run time.
 */
package com.yahoo.mobile.client.share.android.ads.resources;

/**
 * Color resource ids of this library.
 */
public final class ResColor {
    /**
     * A constant expression, so it works as a switch case label: case ResColor.black compiles,
     * while case ResColor.article_backend_dark does not.
     */
    public static final int black = 2131361863;
    public static final int blue = 2131361866;
    public static final int green = 2131362030;
    public static final int yellow = 2131362314;
    public static final int yahoo_purple = 2131362312;
    public static final int yapps_purple_accent = 2131362313;
    public static final int translucent_background = 2131362293;
    public static final int almost_fully_transparent_background = 2131361851;
    public static final int transparent_background = 2131362298;
    public static final int screen_background_black = 2131362159;
    public static final int popup_background_gray = 2131362132;
    public static final int solid_blue = 2131362257;
    public static final int solid_green = 2131362258;
    public static final int solid_orange = 2131362259;
    public static final int solid_red = 2131362260;
    public static final int solid_white = 2131362261;
    public static final int solid_yellow = 2131362262;
    public static final int red = 2131362149;
    public static final int label_txt_blue = 2131362046;
    public static final int nav_text_purple = 2131362102;
    public static final int login_background_dark = 2131362053;
    public static final int dense_view_separator = 2131362001;
    public static final int dense_view_text_colour = 2131362002;
    public static final int login_footer_dark = 2131362054;
    public static final int ad_sponsored_color = 2131361848;
    /**
     * Blank final: Java requires the static block to assign it exactly once, so removing that
     * assignment or adding a second one fails compilation.
     */
    public static final int article_backend_dark;
    public static final int article_backend_light;
    public static final int article_backend_medium;
    public static final int common_action_bar_splitter = 2131361968;
    public static final int android_white_offset = 2131361852;
    public static final int expandable_sponsor_text = 2131362012;
    public static final int expandable_learn_more_text = 2131362011;
    /**
     * The signin color ids come in light and dark sets, each with default, disabled, focused and
     * pressed entries, so a caller choosing by state needs the matching four from one set.
     */
    public static final int common_signin_btn_default_background = 2131361973;
    public static final int common_signin_btn_light_text_default = 2131361974;
    public static final int common_signin_btn_light_text_disabled = 2131361975;
    public static final int common_signin_btn_light_text_focused = 2131361976;
    public static final int common_signin_btn_light_text_pressed = 2131361977;
    public static final int common_signin_btn_dark_text_default = 2131361969;
    public static final int common_signin_btn_dark_text_disabled = 2131361970;
    public static final int common_signin_btn_dark_text_focused = 2131361971;
    public static final int common_signin_btn_dark_text_pressed = 2131361972;
    /**
     * Shares its name with ResDrawable.common_signin_btn_text_light but holds a different value
     * (2131362339 here, 2130837786 there), so the class prefix decides which id a caller gets.
     */
    public static final int common_signin_btn_text_light = 2131362339;
    public static final int common_signin_btn_text_dark = 2131362338;
    public static final int nav_btn_color_selector = 2131362340;
    public static final int fullpage_ad_title_color = 2131362028;
    public static final int chrome_ad_break_marker = 2131361946;
    public static final int chrome_ad_break_marker_passed = 2131361947;
    public static final int chrome_ad_progress_background = 2131361948;
    public static final int chrome_ad_progress_foreground = 2131361949;
    public static final int chrome_ad_slug_text = 2131361950;
    public static final int chrome_more_info_button = 2131361951;
    public static final int chrome_more_info_button_pressed = 2131361952;
    public static final int chrome_more_info_button_stroke = 2131361953;
    public static final int chrome_more_info_button_text = 2131361954;
    public static final int chrome_progress_background = 2131361955;
    public static final int chrome_progress_foreground = 2131361956;
    public static final int chrome_time_remaining_text = 2131361957;
    public static final int ad_install_now_button = 2131361845;
    /**
     * gray is declared last, yet its value 2131362029 lies mid-range, so ids here follow no order
     * and one can't be reached by adding to another.
     */
    public static final int gray = 2131362029;

    static {
        // Order inside this block has no effect, because each line assigns a literal that depends
        // on no other field.
        article_backend_dark = 2131361853;
        article_backend_light = 2131361854;
        article_backend_medium = 2131361855;
    }
}
