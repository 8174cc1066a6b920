/*
 * Holds layout ids as public int constants that callers read by name. Declaration order does not
 * follow numeric order and carries no meaning, because each field is independent. No two fields
 * share a value, so an id matches at most one name here. Every field except youtube_player is a
 * compile-time constant inlined into callers when they compile.
 */
package com.yahoo.mobile.client.android.resources3;

public final class LayoutIds {

    public static final int share_dialog_layout = 2130903262;
    public static final int share_grid_layout = 2130903264;

    public static final int share_activity_header = 2130903260;
    public static final int service_provider_item = 2130903257;

    public static final int share_grid_item = 2130903263;
    public static final int share_list_item = 2130903265;
    public static final int share_activity_header_rightnav_only = 2130903261;

    public static final int ymobile_mini_browser_layout = 2130903298;

    public static final int ymobile_mini_browser_header = 2130903297;
    /**
     * footer_layout, at 2130903182, sits well below the other values in this class, which run from
     * 2130903236 upward.
     */
    public static final int footer_layout = 2130903182;

    public static final int photo_operations_dialog_view = 2130903236;
    public static final int photo_operations_list_entry = 2130903237;

    public static final int yssdk_contact_info = 2130903301;

    /**
     * youtube_player is a blank final set in the static block, so it is read at run time and
     * triggers class initialization. Unlike its neighbours, it cannot be used as a switch case
     * label.
     */
    public static final int youtube_player;
    public static final int yssdk_copyright_message = 2130903302;

    public static final int yssdk_enhancement_title = 2130903303;

    public static final int yssdk_bing_attribution_footer = 2130903300;

    public static final int yssdk_image_gallery = 2130903304;

    public static final int yssdk_padding_cell = 2130903308;

    /**
     * yssdk_suggest_item_two_rows (2130903324) and yssdk_suggest_item_one_row (2130903323) are
     * adjacent values declared far apart, so declaration order says nothing about value order.
     */
    public static final int yssdk_suggest_item_two_rows = 2130903324;

    public static final int yssdk_image_list_justified = 2130903305;

    public static final int yssdk_listening = 2130903307;

    public static final int yssdk_progress_spinner_view = 2130903309;
    public static final int yssdk_progress_spinner_view_white = 2130903310;

    public static final int yssdk_result_error_message = 2130903311;

    public static final int yssdk_search_tab = 2130903319;

    public static final int yssdk_search_pager_host_v2 = 2130903313;
    public static final int yssdk_search_pager_tabs_v2 = 2130903314;

    public static final int yssdk_search_activity = 2130903312;

    public static final int yssdk_search_result_video_page = 2130903316;
    public static final int yssdk_video_list_item = 2130903325;

    public static final int yssdk_search_result_web_page = 2130903317;

    public static final int yssdk_search_suggest_page = 2130903318;

    public static final int yssdk_search_tip_item = 2130903320;

    public static final int yssdk_searchview_holder = 2130903321;

    public static final int yssdk_justified_item = 2130903306;

    public static final int yssdk_suggest_container = 2130903322;

    public static final int yssdk_suggest_item_one_row = 2130903323;

    static {
        // The assigned value 2130903299 fits between yssdk_bing_attribution_footer and
        // yssdk_contact_info, so it does not collide with any literal in the class.
        youtube_player = 2130903299;
    }
}
