/*
 * Maps each layout name to a fixed int id that callers pass where a layout is needed; the class
 * holds nothing else and has no methods. Ids come in two kinds. Fields with an initializer are
 * compile-time constants, and the compiler copies their numbers into every class that reads them.
 * Blank finals get their number in the static block and are read from this class at run time,
 * which first runs that block. The two kinds interleave by value, so the static block fills slots
 * between the constant ids, and no field changes after class initialization.
 */
package com.yahoo.doubleplay;

/**
 * Declared final, so no subclass can add or shadow ids; the class keeps no instance state and
 * serves only as a holder for static fields.
 */
public final class LayoutResourceIds {
    /**
     * Numbering starts at 2130903040 and rises by one per entry through account_webview at
     * 2130903054, so these fifteen constants occupy a contiguous run.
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
    public static final int actionbar_breaking_news = 2130903055;
    /**
     * Blank final whose value, 2130903058, comes from the static block, between
     * actionbar_breaking_news at 2130903055 and activity_comment at 2130903059; because it is not
     * a constant expression it can't serve as a switch case label or annotation argument.
     */
    public static final int activity_breaking_news;
    public static final int activity_comment = 2130903059;
    public static final int activity_content;
    public static final int activity_dma_settings;
    /**
     * activity_loading, activity_main and activity_region_settings take 2130903063 to 2130903065
     * consecutively, right after the static-block value activity_dma_settings at 2130903061.
     */
    public static final int activity_loading = 2130903063;
    public static final int activity_main = 2130903064;
    public static final int activity_region_settings = 2130903065;
    public static final int activity_single_news;
    public static final int activity_slideshow;
    public static final int ad_single = 2130903072;
    public static final int ad_view = 2130903073;
    public static final int android_textureview = 2130903074;
    public static final int att_app_list_item;
    public static final int att_apps_list;
    public static final int author_activity_stream;
    public static final int author_header_view;
    public static final int avatar_expandable_ad = 2130903081;
    public static final int before_after_card;
    public static final int better_experience_overlay_activity;
    public static final int blurred_postcard_image = 2130903084;
    public static final int breaking_news_footer;
    public static final int breaking_news_headline;
    public static final int breaking_news_row;
    public static final int breaking_news_sticky;
    public static final int buffer_progress = 2130903089;
    public static final int card_ad = 2130903090;
    public static final int card_footer = 2130903091;
    public static final int card_header = 2130903092;
    /**
     * Numbering jumps here from card_header at 2130903092 to 2130903103, so an id can't be derived
     * by counting from a neighbour; read the field itself.
     */
    public static final int carousel_stream_ad = 2130903103;
    public static final int category_edit_done;
    public static final int category_edit_header;
    public static final int category_edit_list;
    public static final int category_edit_list_item;
    public static final int category_edit_toast;
    public static final int closed_captions_toggle = 2130903112;
    public static final int comment_reply_row;
    public static final int comment_reply_row_view;
    public static final int comment_row_view;
    public static final int comments_tabs;
    public static final int content_fragment = 2130903117;
    /**
     * Content card ids mix both kinds: content_gallery_card at 2130903118 is a constant while its
     * _new variant at 2130903119 is a blank final, and the same pattern repeats for the thumb
     * cards (2130903124, 2130903125) and video cards (2130903127, 2130903128).
     */
    public static final int content_gallery_card = 2130903118;
    public static final int content_gallery_card_new;
    public static final int content_hero_card;
    public static final int content_listview_footer;
    public static final int content_pager;
    public static final int content_poll_card;
    public static final int content_thumb_card = 2130903124;
    public static final int content_thumb_card_new;
    public static final int content_thumbnail_slideshow = 2130903126;
    public static final int content_video_card = 2130903127;
    public static final int content_video_card_new;
    public static final int content_visual_row_full = 2130903129;
    public static final int content_visual_row_half = 2130903130;
    public static final int context_menu_list_item = 2130903131;
    public static final int custom_alert_dialog_progress = 2130903132;
    public static final int customview_edit_options_bar = 2130903133;
    public static final int customview_toolbar_dialog_text_color = 2130903134;
    public static final int customview_toolbar_dialog_text_size = 2130903135;
    public static final int dma_item;
    public static final int dpsdk_action_bar;
    public static final int error_overlay = 2130903141;
    public static final int events_justified_item = 2130903148;
    public static final int expandable_ad = 2130903149;
    public static final int feedback_activity = 2130903152;
    public static final int feedback_card_activity = 2130903153;
    public static final int feedback_notification_view;
    public static final int feedback_popup = 2130903155;
    public static final int feedback_separator = 2130903156;
    public static final int file_explorer_grid_view_item = 2130903157;
    public static final int file_explorer_view = 2130903158;
    public static final int file_explorer_view_item = 2130903159;
    /**
     * Another jump: file_explorer_view_item ends at 2130903159 and footer_layout starts at
     * 2130903182, a step of 23.
     */
    public static final int footer_layout = 2130903182;
    public static final int fragment_author_feed;
    public static final int fragment_breaking_news;
    public static final int fragment_comments;
    public static final int fragment_dma_settings;
    /**
     * Constant 2130903189 sits between fragment_dma_settings (2130903188) and
     * fragment_font_overlay (2130903190), both assigned in the static block; changing this value
     * needs callers recompiled, changing those does not.
     */
    public static final int fragment_event_timer = 2130903189;
    public static final int fragment_font_overlay;
    public static final int fragment_generic_title_message_items_dialog;
    public static final int fragment_news_feed;
    public static final int fragment_region_settings;
    public static final int fragment_share_overlay = 2130903194;
    public static final int fragment_sidebar_settings;
    public static final int fragment_slideshow;
    public static final int fragment_topic_preference_overlay;
    public static final int fragment_topics;
    public static final int full_screen_toggle = 2130903200;
    public static final int fullpage_ad = 2130903201;
    public static final int fullpage_card_ad = 2130903202;
    public static final int fullscreen_view = 2130903203;
    public static final int image_dense_row = 2130903209;
    public static final int layout_article_topics_with_done_btn = 2130903210;
    public static final int lazy_video_view = 2130903211;
    public static final int like_topic_row;
    public static final int line_seperator = 2130903213;
    public static final int loading_overlay = 2130903214;
    public static final int login_required_overlay = 2130903220;
    public static final int magazine_content_fragment;
    public static final int main_comment_row;
    public static final int new_stories_notification;
    public static final int nominee_detail_fragment = 2130903228;
    public static final int optin = 2130903229;
    public static final int overlay_check_list_row;
    /**
     * photo_operations_dialog_view through preplay_overlay are constants numbered 2130903236 to
     * 2130903242 without a break.
     */
    public static final int photo_operations_dialog_view = 2130903236;
    public static final int photo_operations_list_entry = 2130903237;
    public static final int play_pause = 2130903238;
    public static final int popupbase = 2130903239;
    public static final int postplay_overlay = 2130903240;
    public static final int preference_sound_item = 2130903241;
    public static final int preplay_overlay = 2130903242;
    public static final int pull_down_to_prev_article;
    public static final int pull_to_refresh_header_horizontal;
    public static final int pull_to_refresh_header_vertical;
    public static final int pull_to_refresh_header_view;
    public static final int pull_up_to_next_article;
    public static final int region_item;
    public static final int report_comment_dialog_fragment;
    public static final int row_experiment = 2130903251;
    public static final int seekbar = 2130903256;
    public static final int service_provider_item = 2130903257;
    public static final int settings_base = 2130903258;
    public static final int settings_header = 2130903259;
    /**
     * The share_* ids from share_activity_header through share_strip_row run 2130903260 to
     * 2130903269 consecutively, all as constants.
     */
    public static final int share_activity_header = 2130903260;
    public static final int share_activity_header_rightnav_only = 2130903261;
    public static final int share_dialog_layout = 2130903262;
    public static final int share_grid_item = 2130903263;
    public static final int share_grid_layout = 2130903264;
    public static final int share_list_item = 2130903265;
    public static final int share_overlay_more_apps = 2130903266;
    public static final int share_overlay_row = 2130903267;
    public static final int share_search_bar = 2130903268;
    public static final int share_strip_row = 2130903269;
    public static final int slideshow_pager;
    public static final int slideshow_slide;
    /**
     * stream_ad at 2130903280 follows slideshow_slide at 2130903272 from the static block, with no
     * field here holding 2130903273 through 2130903279.
     */
    public static final int stream_ad = 2130903280;
    public static final int swipe_hint_overlay;
    public static final int time_remaining = 2130903283;
    public static final int toolbar_dialog_smiley_grid = 2130903284;
    public static final int toolbar_dialog_smiley_grid_item = 2130903285;
    public static final int topic_row;
    public static final int video_error_overlay = 2130903289;
    public static final int video_view = 2130903290;
    public static final int volume_slider = 2130903291;
    public static final int volume_slider_toggle = 2130903292;
    /**
     * The two highest layout ids, 2130903297 and 2130903298, close the list; nothing in the static
     * block is larger than topic_row at 2130903286.
     */
    public static final int ymobile_mini_browser_header = 2130903297;
    public static final int ymobile_mini_browser_layout = 2130903298;

    static {
        // The static block runs once, when the class is first initialized, for example on the
        // first read of any blank-final field above. It assigns each blank final exactly once, as
        // the language requires, so deleting a line here, or also giving that field an
        // initializer, stops compilation.
        activity_breaking_news = 2130903058;
        activity_content = 2130903060;
        activity_dma_settings = 2130903061;
        activity_single_news = 2130903068;
        activity_slideshow = 2130903070;
        att_app_list_item = 2130903077;
        att_apps_list = 2130903078;
        author_activity_stream = 2130903079;
        author_header_view = 2130903080;
        before_after_card = 2130903082;
        better_experience_overlay_activity = 2130903083;
        breaking_news_footer = 2130903085;
        breaking_news_headline = 2130903086;
        breaking_news_row = 2130903087;
        breaking_news_sticky = 2130903088;
        // Category-edit ids run 2130903104 to 2130903108 in one contiguous block, right after
        // carousel_stream_ad at 2130903103.
        category_edit_done = 2130903104;
        category_edit_header = 2130903105;
        category_edit_list = 2130903106;
        category_edit_list_item = 2130903107;
        category_edit_toast = 2130903108;
        comment_reply_row = 2130903113;
        comment_reply_row_view = 2130903114;
        comment_row_view = 2130903115;
        comments_tabs = 2130903116;
        content_gallery_card_new = 2130903119;
        content_hero_card = 2130903120;
        content_listview_footer = 2130903121;
        content_pager = 2130903122;
        content_poll_card = 2130903123;
        content_thumb_card_new = 2130903125;
        content_video_card_new = 2130903128;
        dma_item = 2130903137;
        dpsdk_action_bar = 2130903138;
        feedback_notification_view = 2130903154;
        // Fragment ids here skip 2130903185, 2130903187, 2130903189, 2130903194 and 2130903196;
        // 2130903189 and 2130903194 are the constants fragment_event_timer and
        // fragment_share_overlay.
        fragment_author_feed = 2130903183;
        fragment_breaking_news = 2130903184;
        fragment_comments = 2130903186;
        fragment_dma_settings = 2130903188;
        fragment_font_overlay = 2130903190;
        fragment_generic_title_message_items_dialog = 2130903191;
        fragment_news_feed = 2130903192;
        fragment_region_settings = 2130903193;
        fragment_sidebar_settings = 2130903195;
        fragment_slideshow = 2130903197;
        fragment_topic_preference_overlay = 2130903198;
        fragment_topics = 2130903199;
        like_topic_row = 2130903212;
        magazine_content_fragment = 2130903221;
        main_comment_row = 2130903223;
        new_stories_notification = 2130903225;
        overlay_check_list_row = 2130903232;
        // The pull_* ids fill 2130903243 to 2130903247 without a gap, continuing directly from
        // preplay_overlay at 2130903242.
        pull_down_to_prev_article = 2130903243;
        pull_to_refresh_header_horizontal = 2130903244;
        pull_to_refresh_header_vertical = 2130903245;
        pull_to_refresh_header_view = 2130903246;
        pull_up_to_next_article = 2130903247;
        region_item = 2130903248;
        report_comment_dialog_fragment = 2130903250;
        slideshow_pager = 2130903271;
        slideshow_slide = 2130903272;
        swipe_hint_overlay = 2130903282;
        // Last assignment; topic_row at 2130903286 lies between the constants
        // toolbar_dialog_smiley_grid_item (2130903285) and video_error_overlay (2130903289).
        topic_row = 2130903286;
    }
}
