/*
 * Holds compile-time int constants naming drawable resources, grouped by name prefix, so code can
 * pass a drawable id to Android APIs that take a resource id instead of writing the raw number.
 * The class has only static final fields and no methods. Each value must equal the id the build's
 * resource table gives that drawable, otherwise a lookup loads a different image or fails with a
 * resource-not-found error. Because the fields are constant expressions, javac copies the values
 * into every class that reads them, so a changed value only takes effect after those classes are
 * recompiled too.
 */
package com.yahoo.mobile.client.android.resources;

/**
 * Drawable resource ids.
 */
public final class Drawables {

    /**
     * The forty account_ constants take consecutive values from 2130837505 to 2130837544, one per
     * name in alphabetical order. Each value must stay distinct, because two names sharing a
     * number would load the same drawable.
     */
    public static final int account_bg_loading_footer = 2130837505;
    public static final int account_btn_radio_gray = 2130837506;
    public static final int account_btn_radio_purple = 2130837507;
    public static final int account_btn_txt_color_signin = 2130837508;
    public static final int account_custom_border = 2130837509;
    public static final int account_dialog_negative_button = 2130837510;
    public static final int account_dialog_positive_button = 2130837511;
    public static final int account_field_text_single = 2130837512;
    public static final int account_field_text_single_bottom = 2130837513;
    public static final int account_field_text_single_top = 2130837514;
    public static final int account_icn = 2130837515;
    public static final int account_icn_small = 2130837516;
    public static final int account_icn_text_clear = 2130837517;
    public static final int account_icn_x = 2130837518;
    public static final int account_logo_light = 2130837519;
    public static final int account_logo_light_att = 2130837520;
    public static final int account_logo_light_small = 2130837521;
    public static final int account_logo_light_small_att = 2130837522;
    public static final int account_logo_title = 2130837523;
    public static final int account_logo_title_att = 2130837524;
    public static final int account_menu_dropdown_light = 2130837525;
    public static final int account_menu_moreoverflow_light = 2130837526;
    public static final int account_middle_container_background_light = 2130837527;
    public static final int account_profile_user_unknown = 2130837528;
    public static final int account_radio_button_selector = 2130837529;
    public static final int account_signin_3pa_inset = 2130837530;
    public static final int account_signin_3pa_rectangle = 2130837531;
    public static final int account_signin_button_background_light = 2130837532;
    public static final int account_signin_button_for_signin_view_background_light = 2130837533;
    public static final int account_signup_button_background_light = 2130837534;
    public static final int account_sso_action_bar_check_mark_light = 2130837535;
    public static final int account_sso_actionbar_background_light = 2130837536;
    public static final int account_sso_checkbox_checked_light = 2130837537;
    public static final int account_sso_checkbox_dark = 2130837538;
    public static final int account_sso_checkbox_light = 2130837539;
    public static final int account_sso_checkbox_selector_light = 2130837540;
    public static final int account_sso_signout_button_background_light = 2130837541;
    public static final int account_sso_user_card_active_background_light = 2130837542;
    public static final int account_sso_user_card_background_light = 2130837543;
    public static final int account_text_input_field = 2130837544;
    
    /**
     * back_arrow sits 30 above account_text_input_field (2130837574 minus 2130837544), so the
     * numbering is not contiguous across groups. Each value is written out as given and is not
     * computed from a neighbour, so a gap here is not a missing field.
     */
    public static final int back_arrow = 2130837574;
    
    /**
     * The 24 common_signin_btn_ constants fill 2130837767 through 2130837790 without a gap. Every
     * icon and text variant appears once with a _dark name and once with a _light name, so code
     * choosing between the two must pick the matching field for each state.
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
    
    /**
     * These four ic_plusone_ values run consecutively from 2130837973 to 2130837976, well apart
     * from the sign-in group above.
     */
    public static final int ic_plusone_medium_off_client = 2130837973;
    public static final int ic_plusone_small_off_client = 2130837974;
    public static final int ic_plusone_standard_off_client = 2130837975;
    public static final int ic_plusone_tall_off_client = 2130837976;
    
    /**
     * icon stands alone at 2130838122 and has no neighbour in this class with an adjacent value.
     */
    public static final int icon = 2130838122;
    
    /**
     * The ten nav_ constants occupy 2130838220 to 2130838229 in name order. For the plain and
     * cancel buttons there are separate _focus, _pressed and _selector names, each with its own
     * id.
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
}
