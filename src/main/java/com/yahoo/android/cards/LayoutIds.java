/*
 * Maps names to fixed int values through public static final constants, so other code can refer to
 * each number by symbol instead of writing it out. Every value is a compile-time constant, so
 * javac copies it into each class that reads it, and a changed value reaches those readers only
 * after they are recompiled. Values rise strictly in declaration order and lie between 2130903040
 * and 2130903325. That range is disjoint from the ranges in StringIds and StyleIds, so no value
 * here equals a constant from either of those classes.
 */
package com.yahoo.android.cards;

/**
 * Declared final, so no subclass can add to or hide these constants. Every member is static, so
 * code reads them through the class name without creating an instance.
 */
public final class LayoutIds {
    /**
     * The first 15 constants, account_custom_dialog_one_button through account_webview, take the
     * consecutive values 2130903040 to 2130903054, each exactly one above the previous.
     */
    public static final int account_custom_dialog_one_button = 2130903040;
    public static final int account_custom_dialog_two_button = 2130903041;
    public static final int account_dlg_message_view = 2130903042;
    public static final int account_dlg_title_view = 2130903043;
    public static final int account_menu_dropdown = 2130903044;
    public static final int account_service = 2130903045;
    public static final int account_service_item = 2130903046;
    public static final int account_splash_view = 2130903047;
    public static final int account_sso_action_bar = 2130903048;
    public static final int account_sso_confirm_dlg = 2130903049;
    public static final int account_sso_user_card = 2130903050;
    public static final int account_sso_user_card_active = 2130903051;
    public static final int account_sso_user_card_content = 2130903052;
    public static final int account_sso_view = 2130903053;
    public static final int account_webview = 2130903054;
    /**
     * Values are not contiguous across the class: 2130903054 above is followed by 2130903056 here
     * and then 2130903069, and 2130903055 belongs to no name. An id therefore cannot be computed
     * by adding an offset to a neighbour's value; use the named constant.
     */
    public static final int actionbar_overlay_slide_show = 2130903056;
    public static final int activity_slide_show = 2130903069;
    /**
     * The two atom_card constants sit one apart at 2130903075 and 2130903076, after a jump from
     * 2130903069.
     */
    public static final int atom_card = 2130903075;
    public static final int atom_card_poster_view = 2130903076;
    public static final int blurred_postcard_image = 2130903084;
    /**
     * card_footer (2130903091) and card_header_can_close (2130903093) are two apart, because no
     * constant here holds 2130903092.
     */
    public static final int card_footer = 2130903091;
    public static final int card_header_can_close = 2130903093;
    /**
     * card_onboarding through cards_settings_list_visible run consecutively from 2130903094 to
     * 2130903102, nine constants with no gap.
     */
    public static final int card_onboarding = 2130903094;
    public static final int cards_container = 2130903095;
    public static final int cards_edit_item = 2130903096;
    public static final int cards_fragment = 2130903097;
    public static final int cards_settings_activity = 2130903098;
    public static final int cards_settings_fragment = 2130903099;
    public static final int cards_settings_list_hidden = 2130903100;
    public static final int cards_settings_list_label = 2130903101;
    public static final int cards_settings_list_visible = 2130903102;
    public static final int deeplink_layout = 2130903136;
    public static final int dummy_card = 2130903139;
    public static final int error_card_layout = 2130903140;
    /**
     * The five event_card constants take 2130903142 to 2130903146 in order.
     */
    public static final int event_card = 2130903142;
    public static final int event_card_footer = 2130903143;
    public static final int event_card_share_view = 2130903144;
    public static final int event_card_splash_screen = 2130903145;
    public static final int event_card_view = 2130903146;
    /**
     * finance_card through finance_settings run from 2130903161 to 2130903166.
     * finance_stock_setting then jumps to 2130903168, skipping 2130903167.
     */
    public static final int finance_card = 2130903161;
    public static final int finance_card_page = 2130903162;
    public static final int finance_card_stock = 2130903163;
    public static final int finance_footer = 2130903164;
    public static final int finance_header = 2130903165;
    public static final int finance_settings = 2130903166;
    public static final int finance_stock_setting = 2130903168;
    public static final int finance_suggested_stock = 2130903169;
    /**
     * From flickr_card at 2130903170 through footer_layout at 2130903182, 13 constants run one
     * apart across the flickr and flight groups without a break.
     */
    public static final int flickr_card = 2130903170;
    public static final int flickr_photo_card = 2130903171;
    public static final int flight_card = 2130903172;
    public static final int flight_card_route = 2130903173;
    public static final int flight_card_route_from_to = 2130903174;
    public static final int flight_card_share_itinerary_frame = 2130903175;
    public static final int flight_card_share_itinerary_item = 2130903176;
    public static final int flight_card_splash_screen = 2130903177;
    public static final int flight_card_status = 2130903178;
    public static final int flight_card_status_cancelled = 2130903179;
    public static final int flight_card_status_custom = 2130903180;
    public static final int flight_card_status_item = 2130903181;
    public static final int footer_layout = 2130903182;
    /**
     * fragment_slide_show jumps to 2130903196, 14 above footer_layout's 2130903182.
     */
    public static final int fragment_slide_show = 2130903196;
    /**
     * The horoscope constants take 2130903204 to 2130903208, and the local_card group below
     * resumes at 2130903215.
     */
    public static final int horoscope_card = 2130903204;
    public static final int horoscope_card_page = 2130903205;
    public static final int horoscope_settings_activity = 2130903206;
    public static final int horoscope_settings_fragment = 2130903207;
    public static final int horoscope_settings_row = 2130903208;
    public static final int local_card = 2130903215;
    public static final int local_card_category = 2130903216;
    public static final int local_card_footer = 2130903217;
    public static final int local_card_listing = 2130903218;
    public static final int local_card_splash_screen = 2130903219;
    /**
     * The parcel and photo_operations constants form one run from 2130903233 to 2130903237.
     */
    public static final int parcel_card = 2130903233;
    public static final int parcel_card_splash_view = 2130903234;
    public static final int parcel_card_view = 2130903235;
    public static final int photo_operations_dialog_view = 2130903236;
    public static final int photo_operations_list_entry = 2130903237;
    public static final int reorder_list_header = 2130903249;
    /**
     * Because all values in the class are distinct constant expressions, any set of them can serve
     * as case labels in one switch. Giving two of them the same value would make such a switch
     * fail to compile.
     */
    public static final int screen_card = 2130903252;
    public static final int screen_card_video = 2130903253;
    public static final int search_card = 2130903254;
    public static final int service_provider_item = 2130903257;
    public static final int share_activity_header = 2130903260;
    public static final int share_activity_header_rightnav_only = 2130903261;
    public static final int share_dialog_layout = 2130903262;
    public static final int share_grid_item = 2130903263;
    public static final int share_grid_layout = 2130903264;
    public static final int share_list_item = 2130903265;
    /**
     * The seven sports constants run consecutively from 2130903273 to 2130903279.
     */
    public static final int sports_card = 2130903273;
    public static final int sports_card_game = 2130903274;
    public static final int sports_card_league = 2130903275;
    public static final int sports_card_team = 2130903276;
    public static final int sports_settings_activity = 2130903277;
    public static final int sports_settings_list_item = 2130903278;
    public static final int sports_settings_list_label = 2130903279;
    /**
     * weather_card and weather_card_forecast_day are 2130903294 and 2130903295.
     * ymobile_mini_browser_header then skips to 2130903297.
     */
    public static final int weather_card = 2130903294;
    public static final int weather_card_forecast_day = 2130903295;
    public static final int ymobile_mini_browser_header = 2130903297;
    public static final int ymobile_mini_browser_layout = 2130903298;
    public static final int youtube_player = 2130903299;
    /**
     * The yssdk constants run from 2130903300 to 2130903314, skip 2130903315, and continue from
     * 2130903316 to 2130903325.
     */
    public static final int yssdk_bing_attribution_footer = 2130903300;
    public static final int yssdk_contact_info = 2130903301;
    public static final int yssdk_copyright_message = 2130903302;
    public static final int yssdk_enhancement_title = 2130903303;
    public static final int yssdk_image_gallery = 2130903304;
    public static final int yssdk_image_list_justified = 2130903305;
    public static final int yssdk_justified_item = 2130903306;
    public static final int yssdk_listening = 2130903307;
    public static final int yssdk_padding_cell = 2130903308;
    public static final int yssdk_progress_spinner_view = 2130903309;
    public static final int yssdk_progress_spinner_view_white = 2130903310;
    public static final int yssdk_result_error_message = 2130903311;
    public static final int yssdk_search_activity = 2130903312;
    public static final int yssdk_search_pager_host_v2 = 2130903313;
    public static final int yssdk_search_pager_tabs_v2 = 2130903314;
    public static final int yssdk_search_result_video_page = 2130903316;
    public static final int yssdk_search_result_web_page = 2130903317;
    public static final int yssdk_search_suggest_page = 2130903318;
    public static final int yssdk_search_tab = 2130903319;
    public static final int yssdk_search_tip_item = 2130903320;
    public static final int yssdk_searchview_holder = 2130903321;
    public static final int yssdk_suggest_container = 2130903322;
    public static final int yssdk_suggest_item_one_row = 2130903323;
    public static final int yssdk_suggest_item_two_rows = 2130903324;
    /**
     * This is the largest value in the class. A range test of 2130903040 <= v <= 2130903325 admits
     * every constant here, but it also admits numbers that no constant holds, such as 2130903055.
     */
    public static final int yssdk_video_list_item = 2130903325;
}
