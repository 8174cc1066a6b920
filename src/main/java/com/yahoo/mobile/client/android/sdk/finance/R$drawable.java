/*
 * Lists IDs of type 0x02 for drawable resources used by the account screens, the common sign-in
 * button, the ic_plusone_* icons and the navigation buttons. Code passes an ID to
 * Resources.getDrawable, ImageView.setImageResource or View.setBackgroundResource, and the image,
 * shape or selector behind it is chosen at run time by density and configuration. Several names
 * are states of one control (normal, focus, pressed, disabled), listed next to a plain or
 * _selector entry.
 */
package com.yahoo.mobile.client.android.sdk.finance;

public final class R$drawable {
    /**
     * 0x7f020001 is package 0x7f, type 0x02, entry 1. The account_ block climbs one entry per
     * field in alphabetical order, from 0x01 to 0x28.
     */
    public static final int account_bg_loading_footer=0x7f020001;
    public static final int account_btn_radio_gray=0x7f020002;
    public static final int account_btn_radio_purple=0x7f020003;
    public static final int account_btn_txt_color_signin=0x7f020004;
    public static final int account_custom_border=0x7f020005;
    public static final int account_dialog_negative_button=0x7f020006;
    public static final int account_dialog_positive_button=0x7f020007;
    public static final int account_field_text_single=0x7f020008;
    public static final int account_field_text_single_bottom=0x7f020009;
    public static final int account_field_text_single_top=0x7f02000a;
    public static final int account_icn=0x7f02000b;
    public static final int account_icn_small=0x7f02000c;
    public static final int account_icn_text_clear=0x7f02000d;
    public static final int account_icn_x=0x7f02000e;
    /**
     * Each account logo has an _att entry at the next index: light 0x0f/0x10, light_small
     * 0x11/0x12, title 0x13/0x14. These are independent IDs, and choosing between them is left to
     * the code that refers to them.
     */
    public static final int account_logo_light=0x7f02000f;
    public static final int account_logo_light_att=0x7f020010;
    public static final int account_logo_light_small=0x7f020011;
    public static final int account_logo_light_small_att=0x7f020012;
    public static final int account_logo_title=0x7f020013;
    public static final int account_logo_title_att=0x7f020014;
    public static final int account_menu_dropdown_light=0x7f020015;
    public static final int account_menu_moreoverflow_light=0x7f020016;
    public static final int account_middle_container_background_light=0x7f020017;
    public static final int account_profile_user_unknown=0x7f020018;
    public static final int account_radio_button_selector=0x7f020019;
    public static final int account_signin_3pa_inset=0x7f02001a;
    public static final int account_signin_3pa_rectangle=0x7f02001b;
    public static final int account_signin_button_background_light=0x7f02001c;
    public static final int account_signin_button_for_signin_view_background_light=0x7f02001d;
    public static final int account_signup_button_background_light=0x7f02001e;
    public static final int account_sso_action_bar_check_mark_light=0x7f02001f;
    public static final int account_sso_actionbar_background_light=0x7f020020;
    public static final int account_sso_checkbox_checked_light=0x7f020021;
    public static final int account_sso_checkbox_dark=0x7f020022;
    public static final int account_sso_checkbox_light=0x7f020023;
    public static final int account_sso_checkbox_selector_light=0x7f020024;
    public static final int account_sso_signout_button_background_light=0x7f020025;
    public static final int account_sso_user_card_active_background_light=0x7f020026;
    public static final int account_sso_user_card_background_light=0x7f020027;
    public static final int account_text_input_field=0x7f020028;
    /**
     * back_arrow at 0x46 starts a run of scattered entries, so from here a value cannot be derived
     * from the field before it.
     */
    public static final int back_arrow=0x7f020046;
    /**
     * The common_signin_btn_* entries run from 0x107 to 0x11e in alphabetical order, 24 in all.
     * For both icon and text, a state (normal, focus, pressed, disabled, disabled_focus) combines
     * with dark or light, and plain _dark and _light entries sit beside the per-state ones.
     */
    public static final int common_signin_btn_icon_dark=0x7f020107;
    public static final int common_signin_btn_icon_disabled_dark=0x7f020108;
    public static final int common_signin_btn_icon_disabled_focus_dark=0x7f020109;
    public static final int common_signin_btn_icon_disabled_focus_light=0x7f02010a;
    public static final int common_signin_btn_icon_disabled_light=0x7f02010b;
    public static final int common_signin_btn_icon_focus_dark=0x7f02010c;
    public static final int common_signin_btn_icon_focus_light=0x7f02010d;
    public static final int common_signin_btn_icon_light=0x7f02010e;
    public static final int common_signin_btn_icon_normal_dark=0x7f02010f;
    public static final int common_signin_btn_icon_normal_light=0x7f020110;
    public static final int common_signin_btn_icon_pressed_dark=0x7f020111;
    public static final int common_signin_btn_icon_pressed_light=0x7f020112;
    public static final int common_signin_btn_text_dark=0x7f020113;
    public static final int common_signin_btn_text_disabled_dark=0x7f020114;
    public static final int common_signin_btn_text_disabled_focus_dark=0x7f020115;
    public static final int common_signin_btn_text_disabled_focus_light=0x7f020116;
    public static final int common_signin_btn_text_disabled_light=0x7f020117;
    public static final int common_signin_btn_text_focus_dark=0x7f020118;
    public static final int common_signin_btn_text_focus_light=0x7f020119;
    public static final int common_signin_btn_text_light=0x7f02011a;
    public static final int common_signin_btn_text_normal_dark=0x7f02011b;
    public static final int common_signin_btn_text_normal_light=0x7f02011c;
    public static final int common_signin_btn_text_pressed_dark=0x7f02011d;
    public static final int common_signin_btn_text_pressed_light=0x7f02011e;
    /**
     * The four ic_plusone_*_off_client sizes (medium, small, standard, tall) take consecutive
     * entries 0x1d5 to 0x1d8.
     */
    public static final int ic_plusone_medium_off_client=0x7f0201d5;
    public static final int ic_plusone_small_off_client=0x7f0201d6;
    public static final int ic_plusone_standard_off_client=0x7f0201d7;
    public static final int ic_plusone_tall_off_client=0x7f0201d8;
    public static final int icon=0x7f02026a;
    /**
     * nav_back and nav_back_resource are separate IDs, as are nav_btn and nav_btn_selector. The
     * nav_btn_cancel family repeats the nav_btn pattern, with its plain, focus, pressed and
     * selector entries at 0x2cf to 0x2d2.
     */
    public static final int nav_back=0x7f0202cc;
    public static final int nav_back_resource=0x7f0202cd;
    public static final int nav_btn=0x7f0202ce;
    public static final int nav_btn_cancel=0x7f0202cf;
    public static final int nav_btn_cancel_focus=0x7f0202d0;
    public static final int nav_btn_cancel_pressed=0x7f0202d1;
    public static final int nav_btn_cancel_selector=0x7f0202d2;
    public static final int nav_btn_focus=0x7f0202d3;
    public static final int nav_btn_pressed=0x7f0202d4;
    public static final int nav_btn_selector=0x7f0202d5;
}
