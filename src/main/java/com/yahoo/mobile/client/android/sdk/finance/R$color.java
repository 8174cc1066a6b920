/*
 * Maps color resource names to IDs of type 0x0a. Each int is a key, not an ARGB value, so callers
 * get the color through Resources.getColor, or getColorStateList for state lists. Names fall into
 * three groups: account screen colors, often in _dark and _light variants; common sign-in button
 * text colors; and plain named colors such as black, red and the solid_* set. Nothing here links a
 * _dark field to its _light partner; they are separate IDs backed by separate values.
 */
package com.yahoo.mobile.client.android.sdk.finance;

public final class R$color {
    /**
     * Reading 0x7f0a0000 gives package 0x7f, type 0x0a and entry 0x0000. Through the account_
     * block the entries rise by one per field in alphabetical order, ending at 0x33 on
     * account_sso_user_card_background_light.
     */
    public static final int account_3pa_stroke_dark=0x7f0a0000;
    public static final int account_3pa_stroke_light=0x7f0a0001;
    public static final int account_almost_transparent=0x7f0a0002;
    public static final int account_almost_transparent_dark=0x7f0a0003;
    public static final int account_almost_transparent_light=0x7f0a0004;
    public static final int account_background_dark=0x7f0a0005;
    public static final int account_background_light=0x7f0a0006;
    public static final int account_btn_txt_purple=0x7f0a0007;
    public static final int account_btn_txt_purple_disabled=0x7f0a0008;
    public static final int account_dialog_negative_button=0x7f0a0009;
    public static final int account_dialog_positive_button=0x7f0a000a;
    public static final int account_edit_hint=0x7f0a000b;
    public static final int account_legal=0x7f0a000c;
    public static final int account_legal_hightlight=0x7f0a000d;
    public static final int account_loginScreen_background=0x7f0a000e;
    public static final int account_settings_items_text=0x7f0a000f;
    public static final int account_sign_in_line=0x7f0a0010;
    public static final int account_sign_in_top_line=0x7f0a0011;
    public static final int account_sign_in_top_text=0x7f0a0012;
    public static final int account_sign_in_white=0x7f0a0013;
    public static final int account_signin_button_background_dark=0x7f0a0014;
    public static final int account_signin_button_background_light=0x7f0a0015;
    public static final int account_signin_button_background_pressed_dark=0x7f0a0016;
    public static final int account_signin_button_background_pressed_light=0x7f0a0017;
    public static final int account_signin_error_dark=0x7f0a0018;
    public static final int account_signin_error_light=0x7f0a0019;
    public static final int account_signin_txt_hint=0x7f0a001a;
    public static final int account_signin_txt_input=0x7f0a001b;
    public static final int account_signin_txt_label_dark=0x7f0a001c;
    public static final int account_signin_txt_label_light=0x7f0a001d;
    public static final int account_signup_button_background_dark=0x7f0a001e;
    public static final int account_signup_button_background_light=0x7f0a001f;
    public static final int account_signup_button_background_pressed_dark=0x7f0a0020;
    public static final int account_signup_button_background_pressed_light=0x7f0a0021;
    public static final int account_sso_action_bar_background_dark=0x7f0a0022;
    public static final int account_sso_action_bar_background_light=0x7f0a0023;
    public static final int account_sso_action_bar_divider_dark=0x7f0a0024;
    public static final int account_sso_action_bar_divider_light=0x7f0a0025;
    public static final int account_sso_add_account_button_text=0x7f0a0026;
    public static final int account_sso_signout_button_background_dark=0x7f0a0027;
    /**
     * The light partner of account_sso_signout_button_background_dark is spelled _default_light,
     * not _light. Any lookup by name, such as Resources.getIdentifier, must use that exact
     * spelling.
     */
    public static final int account_sso_signout_button_background_default_light=0x7f0a0028;
    public static final int account_sso_signout_button_background_pressed_dark=0x7f0a0029;
    public static final int account_sso_signout_button_background_pressed_light=0x7f0a002a;
    public static final int account_sso_signout_button_text=0x7f0a002b;
    public static final int account_sso_text_color_dark=0x7f0a002c;
    public static final int account_sso_text_color_light=0x7f0a002d;
    public static final int account_sso_title_text_color_dark=0x7f0a002e;
    public static final int account_sso_title_text_color_light=0x7f0a002f;
    public static final int account_sso_user_card_active_background_dark=0x7f0a0030;
    public static final int account_sso_user_card_active_background_light=0x7f0a0031;
    public static final int account_sso_user_card_background_dark=0x7f0a0032;
    public static final int account_sso_user_card_background_light=0x7f0a0033;
    /**
     * From here the entries are no longer consecutive (0x3b, 0x47, 0x4a, then 0xb0), so an ID
     * cannot be worked out from the field above it.
     */
    public static final int almost_fully_transparent_background=0x7f0a003b;
    /**
     * black and screen_background_black are distinct IDs (0x47 and 0x16f), so changing the value
     * of one resource leaves the other as it was.
     */
    public static final int black=0x7f0a0047;
    public static final int blue=0x7f0a004a;
    public static final int common_action_bar_splitter=0x7f0a00b0;
    public static final int common_signin_btn_dark_text_default=0x7f0a00b1;
    public static final int common_signin_btn_dark_text_disabled=0x7f0a00b2;
    public static final int common_signin_btn_dark_text_focused=0x7f0a00b3;
    public static final int common_signin_btn_dark_text_pressed=0x7f0a00b4;
    public static final int common_signin_btn_default_background=0x7f0a00b5;
    public static final int common_signin_btn_light_text_default=0x7f0a00b6;
    public static final int common_signin_btn_light_text_disabled=0x7f0a00b7;
    public static final int common_signin_btn_light_text_focused=0x7f0a00b8;
    public static final int common_signin_btn_light_text_pressed=0x7f0a00b9;
    /**
     * These two entries (0x222, 0x223) and nav_btn_color_selector (0x224) sit far past their
     * alphabetical neighbours. If one of them is a color state list, read it with
     * getColorStateList, since getColor returns only the list's default color.
     */
    public static final int common_signin_btn_text_dark=0x7f0a0222;
    public static final int common_signin_btn_text_light=0x7f0a0223;
    public static final int gray=0x7f0a00ed;
    public static final int green=0x7f0a00ee;
    public static final int label_txt_blue=0x7f0a00fe;
    public static final int login_background_dark=0x7f0a0105;
    public static final int login_footer_dark=0x7f0a0106;
    public static final int nav_btn_color_selector=0x7f0a0224;
    public static final int nav_text_purple=0x7f0a0136;
    public static final int popup_background_gray=0x7f0a0154;
    public static final int red=0x7f0a0165;
    public static final int screen_background_black=0x7f0a016f;
    /**
     * The solid_* colors hold consecutive entries 0x1d1 to 0x1d6, in alphabetical order from blue
     * to yellow.
     */
    public static final int solid_blue=0x7f0a01d1;
    public static final int solid_green=0x7f0a01d2;
    public static final int solid_orange=0x7f0a01d3;
    public static final int solid_red=0x7f0a01d4;
    public static final int solid_white=0x7f0a01d5;
    public static final int solid_yellow=0x7f0a01d6;
    public static final int translucent_background=0x7f0a01f5;
    public static final int transparent_background=0x7f0a01fa;
    public static final int yahoo_purple=0x7f0a0208;
    public static final int yapps_purple_accent=0x7f0a0209;
    public static final int yellow=0x7f0a020a;
}
