/*
 * Declares a fixed table of 267 named int constants for other code to read by name, with no
 * methods, no instance state and nothing worked out at run time. Each field is public, static and
 * final with a literal initializer, so each is a compile-time constant that javac copies into
 * every class that reads it. Changing a value here therefore leaves stale copies in any reader
 * that is not recompiled. The values lie between 2131427329 and 2131427866 and do not follow the
 * order in which the fields are written, so a reader must go by name, not by position.
 */
package com.yahoo.doubleplay;

/**
 * The class is final and declares no constructor, so Java supplies a public no-argument one; an
 * instance would carry no state, since every field is static and is read through the class name.
 */
public final class DimenRes {
    /**
     * Being constant expressions, these fields may serve as case labels in a switch on an int, and
     * two fields with equal values in one switch would be rejected as duplicate labels; this field
     * and the next hold the neighbouring values 2131427382 and 2131427383.
     */
    public static final int activity_horizontal_margin = 2131427382;
    public static final int activity_vertical_margin = 2131427383;
    /**
     * At 2131427329 this is the smallest value in the class, 537 below the largest,
     * account_middle_container_width at 2131427866.
     */
    public static final int SliderLayout_defaultMenuWidth = 2131427329;
    public static final int category_toast_margin_bottom = 2131427477;
    public static final int ad_hide_icon_margin_left = 2131427384;
    public static final int header_placeholder_height = 2131427594;
    public static final int title_text_default_padding = 2131427836;
    public static final int header_saved_icon_width = 2131427598;
    /**
     * The four header_saved_icon fields hold 2131427595 to 2131427598, but in the order height,
     * margin_right, margin_top, width, which follows the alphabetical order of their names rather
     * than the order written.
     */
    public static final int header_saved_icon_height = 2131427595;
    public static final int header_saved_icon_margin_top = 2131427597;
    public static final int header_saved_icon_margin_right = 2131427596;
    public static final int header_title_font_size = 2131427600;
    public static final int header_title_margin_top = 2131427602;
    public static final int header_title_margin_left = 2131427601;
    public static final int header_category_font_size = 2131427588;
    /**
     * The same holds for these three margins: left is 2131427589, right 2131427590 and top
     * 2131427591, one above header_category_font_size at 2131427588.
     */
    public static final int header_cateogry_margin_top = 2131427591;
    public static final int header_cateogry_margin_left = 2131427589;
    public static final int header_cateogry_margin_right = 2131427590;
    public static final int footer_source_margin_top = 2131427573;
    public static final int footer_source_margin_left = 2131427572;
    public static final int footer_source_margin_bottom = 2131427571;
    public static final int footer_source_padding_top = 2131427574;
    public static final int footer_height = 2131427567;
    public static final int footer_share_icon_width = 2131427570;
    public static final int footer_share_icon_height = 2131427568;
    public static final int footer_share_icon_margin_right = 2131427569;
    public static final int footer_comment_icon_width = 2131427564;
    public static final int footer_comment_icon_height = 2131427562;
    public static final int footer_comment_num_margin_bottom = 2131427565;
    public static final int footer_comment_icon_margin_right = 2131427563;
    public static final int footer_comment_num_margin_right = 2131427566;
    public static final int footer_author_signature_width = 2131427560;
    public static final int footer_author_signature_height = 2131427558;
    public static final int footer_author_signature_margin_left = 2131427559;
    public static final int header_footer_left_right_padding = 2131427592;
    public static final int header_footer_top_bottom_padding = 2131427593;
    public static final int footer_author_width = 2131427561;
    public static final int footer_author_height = 2131427557;
    public static final int chrome_more_info_button_height = 2131427485;
    public static final int chrome_more_info_button_icon_translation_x = 2131427486;
    public static final int chrome_more_info_button_text_translation_x = 2131427489;
    public static final int chrome_more_info_button_radius = 2131427487;
    public static final int chrome_more_info_button_stroke_width = 2131427488;
    public static final int progress_bar_size = 2131427728;
    public static final int pull_to_refresh_loading_padding = 2131427739;
    public static final int pull_to_refresh_icon_text_separation = 2131427737;
    public static final int pull_to_refresh_bottom_padding = 2131427735;
    public static final int pull_to_refresh_left_padding = 2131427738;
    public static final int pull_to_refresh_top_padding = 2131427740;
    /**
     * Every account_loginScreen field, wherever it is declared in the class, holds a value from
     * 2131427340 to 2131427361.
     */
    public static final int account_loginScreen_tosBottomPadding = 2131427360;
    public static final int account_loginScreen_tosTopPadding = 2131427361;
    public static final int account_loginScreen_textTopMargin = 2131427359;
    public static final int account_loginScreen_buttonTopPadding = 2131427345;
    public static final int account_loginScreen_itemsLeftMargin = 2131427352;
    public static final int account_loginScreen_itemsRightMargin = 2131427353;
    public static final int account_loginScreen_errBottomPadding = 2131427348;
    public static final int account_loginScreen_buttonBottomPadding = 2131427343;
    public static final int account_loginScreen_imagePadding = 2131427351;
    public static final int account_loginScreen_arLinkTopPadding = 2131427341;
    public static final int account_loginScreen_bottomPadding = 2131427342;
    public static final int account_loginScreen_arLinkBottomPadding = 2131427340;
    public static final int account_loginScreen_editTextSize = 2131427347;
    public static final int account_loginScreen_buttonTextSize = 2131427344;
    public static final int account_loginScreen_lableTinySize = 2131427357;
    public static final int account_loginScreen_lableSmallTextSize = 2131427356;
    public static final int account_loginScreen_lableMediumTextSize = 2131427355;
    public static final int account_loginScreen_lableLargeTextSize = 2131427354;
    public static final int account_sso_actionbar_height = 2131427370;
    public static final int account_middle_container_width = 2131427866;
    public static final int account_middle_container_height = 2131427865;
    public static final int account_sso_element_spacing = 2131427375;
    public static final int account_sso_item_min_height = 2131427376;
    public static final int account_sso_edit_button_vertical_padding = 2131427374;
    public static final int account_sso_picture_size = 2131427379;
    public static final int account_sso_checkbox_tap_area_expansion = 2131427373;
    public static final int account_sso_checkbox_induced_offset = 2131427372;
    public static final int account_sso_left_margin = 2131427377;
    public static final int account_sso_add_account_button_width = 2131427371;
    public static final int account_sso_margin = 2131427378;
    public static final int account_loginScreen_errorBottomMargin = 2131427349;
    public static final int account_loginScreen_errorTopMargin = 2131427350;
    public static final int account_loginScreen_signIn_marginTop = 2131427358;
    public static final int account_signin_signin_button_height = 2131427368;
    public static final int account_signin_3pa_button_height = 2131427362;
    public static final int account_signin_edittext_paddingLeft = 2131427364;
    public static final int account_signin_edittext_height = 2131427363;
    public static final int account_signin_logo_marginBottom = 2131427366;
    public static final int account_signin_logo_marginTop = 2131427367;
    public static final int account_2lcsq_question_marginTop = 2131427336;
    public static final int account_2lcsq_hint_marginTop = 2131427335;
    public static final int account_2lcsq_footer_marginTop = 2131427334;
    public static final int account_2lcsq_error_marginTop = 2131427333;
    public static final int account_2lccode_text_marginTop = 2131427332;
    public static final int account_2lc_logo_marginTop = 2131427331;
    public static final int account_2lc_logo_marginBottom = 2131427330;
    public static final int account_signin_horizontal_padding = 2131427365;
    public static final int account_3pa_corner_radius = 2131427337;
    public static final int account_error_textSize = 2131427338;
    public static final int account_learn_more_textSize = 2131427339;
    public static final int account_slcScreen_buttonTextSize = 2131427369;
    /**
     * The stored int is the positive literal 2131427380; the words in the name do not give the
     * number this field yields.
     */
    public static final int account_util_minus_one_px = 2131427380;
    public static final int breaking_news_title_padding_left = 2131427439;
    public static final int breaking_news_layout_height = 2131427430;
    public static final int breaking_news_title_padding_right = 2131427440;
    public static final int breaking_news_timestamp_margin_top_first = 2131427437;
    /**
     * The card_ fields are declared in three separate places, yet their values form one run:
     * additional_padding_bottom 2131427460, additional_padding_top 2131427461, margin_left
     * 2131427462, margin_right 2131427463 and margin_top 2131427464.
     */
    public static final int card_margin_right = 2131427463;
    public static final int breaking_news_row_margin_left = 2131427431;
    public static final int card_margin_top = 2131427464;
    public static final int breaking_news_action_icon_width = 2131427429;
    public static final int breaking_news_action_icon_height = 2131427427;
    public static final int chrome_fullscreen_toggle_size = 2131427484;
    public static final int chrome_ad_time_remaining_translation_y = 2131427482;
    public static final int chrome_ad_progress_margin_bottom = 2131427479;
    public static final int chrome_ad_progress_height = 2131427478;
    public static final int chrome_ad_progress_margin_right = 2131427480;
    public static final int chrome_ad_progress_translation_y = 2131427481;
    public static final int chrome_seekbar_thickness = 2131427491;
    public static final int chrome_volume_slider_height = 2131427493;
    public static final int chrome_volume_slider_thumb_size = 2131427494;
    public static final int chrome_closed_captions_toggle_size = 2131427483;
    public static final int chrome_video_view_playpause_button_size = 2131427492;
    public static final int chrome_seekbar_marker_width = 2131427490;
    public static final int card_additional_padding_bottom = 2131427460;
    public static final int card_margin_left = 2131427462;
    public static final int content_summary_title_padding_top = 2131427503;
    public static final int before_after_content_margin_top = 2131427401;
    public static final int before_after_card_padding = 2131427400;
    public static final int breaking_news_title_extra_line_space = 2131427438;
    public static final int breaking_news_text_size = 2131427435;
    public static final int gallery_content_margin_top = 2131427584;
    public static final int category_edit_description_text_size = 2131427466;
    public static final int category_edit_item_exit_icon_height = 2131427467;
    public static final int category_edit_item_exit_icon_width = 2131427468;
    public static final int category_edit_item_left_padding = 2131427469;
    public static final int category_edit_item_right_padding = 2131427470;
    public static final int category_edit_item_select_icon_height = 2131427471;
    public static final int category_edit_item_select_icon_width = 2131427473;
    public static final int category_font_size = 2131427474;
    public static final int category_list_item_text_size = 2131427476;
    public static final int comments_error_toast_margin_top = 2131427497;
    public static final int ads_sec_image_width = 2131427386;
    public static final int article_view_image_height = 2131427393;
    public static final int ads_sec_image_height = 2131427385;
    public static final int category_edit_item_select_icon_margin_right = 2131427472;
    public static final int content_detail_view_bottom_feedback_bar_height = 2131427502;
    public static final int dimen_visual_card_horizontal_margin = 2131427507;
    public static final int feedback_option_padding = 2131427520;
    public static final int slideshow_caption_font = 2131427782;
    public static final int gridTitleImageSize = 2131427587;
    public static final int gridShareAppiconSize = 2131427586;
    public static final int gd_action_bar_height = 2131427585;
    public static final int innerDialogWidth = 2131427643;
    public static final int innerDialogHeight = 2131427642;
    public static final int avatar_expandable_padding_bottom = 2131427398;
    public static final int avatar_expandable_app_icon_size = 2131427396;
    public static final int avatar_expandable_info_icon_bound_width = 2131427397;
    /**
     * As with expandable_padding_bottom_negative, the value here, 2131427399, is positive; the
     * sign in the name is not the sign of this int.
     */
    public static final int avatar_expandable_padding_bottom_negative = 2131427399;
    public static final int expandable_info_icon_bound_width = 2131427514;
    public static final int expandable_padding_bottom = 2131427515;
    public static final int expandable_padding_bottom_negative = 2131427516;
    public static final int expandable_summary_bottom_margin = 2131427517;
    public static final int author_bio_line_spacing = 2131427395;
    public static final int linkify_width_padding = 2131427647;
    public static final int report_comment_dialog_width = 2131427748;
    public static final int comment_body_line_spacing = 2131427496;
    public static final int comments_normal_text = 2131427499;
    public static final int comments_small_text = 2131427500;
    public static final int comments_large_text = 2131427498;
    public static final int comments_username_text_padding = 2131427501;
    public static final int content_view_title_line_spacing = 2131427504;
    public static final int overflow_menu_textsize = 2131427705;
    public static final int page_horizontal_side_margin = 2131427710;
    public static final int serviceProviderIconSize = 2131427759;
    public static final int external_article_more_text_radius = 2131427519;
    public static final int external_article_more_button_height = 2131427518;
    public static final int title_line_spacing = 2131427835;
    public static final int summary_padding_bottom = 2131427826;
    public static final int summary_line_spacing = 2131427824;
    public static final int summary_icon_padding_top = 2131427823;
    public static final int summary_icon_padding_bottom = 2131427822;
    public static final int summary_font_size = 2131427821;
    public static final int summary_margin_bottom = 2131427825;
    public static final int customviews_color_picker_btn_size = 2131427506;
    public static final int customviews_color_picker_btn_padding = 2131427505;
    public static final int video_content_margin_top = 2131427839;
    public static final int video_play_icon_width = 2131427841;
    public static final int video_play_icon_height = 2131427840;
    public static final int poll_card_content_margin_top = 2131427726;
    public static final int thumb_content_margin_top = 2131427833;
    public static final int topic_row_height = 2131427838;
    public static final int title_font_size = 2131427834;
    public static final int read_more_font_size = 2131427741;
    public static final int source_font_size = 2131427786;
    /**
     * The ss_ fields are not written in numeric order: ss_half is 2131427810, ss_middle
     * 2131427812, ss_single 2131427815 and ss_double 2131427808, and the whole group spans
     * 2131427808 to 2131427816.
     */
    public static final int ss_half = 2131427810;
    public static final int ss_middle = 2131427812;
    public static final int textview_default_spacing = 2131427832;
    public static final int inline_browser_header_height = 2131427641;
    public static final int ss_single = 2131427815;
    public static final int ss_double = 2131427808;
    public static final int ss_triple = 2131427816;
    public static final int ss_quad = 2131427813;
    public static final int ss_quint = 2131427814;
    public static final int ss_line_spacing = 2131427811;
    public static final int pager_tab_strip_padding = 2131427714;
    public static final int pager_strip_height = 2131427713;
    public static final int indicator_internal_padding = 2131427639;
    public static final int indicator_right_padding = 2131427640;
    public static final int settings_item_padding = 2131427775;
    public static final int tab_padding_left = 2131427830;
    public static final int tab_padding_right = 2131427831;
    public static final int stream_ad_padding_bottom = 2131427817;
    public static final int stream_ad_padding_top = 2131427820;
    public static final int stream_ad_padding_left = 2131427818;
    public static final int stream_ad_padding_right = 2131427819;
    /**
     * Declared well below the other account_loginScreen fields, this one holds 2131427346, which
     * falls between buttonTopPadding (2131427345) and editTextSize (2131427347).
     */
    public static final int account_loginScreen_clearIconPadding = 2131427346;
    public static final int breaking_news_action_icon_margin_right = 2131427428;
    public static final int breaking_news_row_margin_right = 2131427432;
    public static final int breaking_news_row_padding = 2131427433;
    public static final int breaking_news_sticky_height = 2131427434;
    public static final int breaking_news_timestamp_margin_top = 2131427436;
    public static final int card_additional_padding_top = 2131427461;
    public static final int category_list_item_height = 2131427475;
    /**
     * These three hold 2131427554, 2131427555 and 2131427556 in the order written, and the fs_
     * fields that follow likewise run in written order from 2131427576 for fs_large to 2131427583
     * for fs_xxlarge.
     */
    public static final int font_select_large = 2131427554;
    public static final int font_select_medium = 2131427555;
    public static final int font_select_small = 2131427556;
    public static final int frost_background_radius = 2131427575;
    public static final int fs_large = 2131427576;
    public static final int fs_little = 2131427577;
    public static final int fs_normal = 2131427578;
    public static final int fs_small = 2131427579;
    public static final int fs_squint = 2131427580;
    public static final int fs_tiny = 2131427581;
    public static final int fs_xlarge = 2131427582;
    public static final int fs_xxlarge = 2131427583;
    public static final int header_title_extra_line_spacing = 2131427599;
    public static final int indicator_corner_radius = 2131427638;
    public static final int large_text_body = 2131427644;
    public static final int large_text_header = 2131427645;
    public static final int large_text_title = 2131427646;
    public static final int listview_background_radius = 2131427656;
    public static final int medium_text_body = 2131427668;
    public static final int medium_text_header = 2131427669;
    public static final int medium_text_title = 2131427670;
    public static final int middle_vote_text_view_width = 2131427678;
    public static final int no_saves_icon_title_separation = 2131427682;
    public static final int no_saves_icon_top_margin = 2131427683;
    public static final int poll_card_line_left_margin = 2131427727;
    public static final int pull_article_height = 2131427729;
    public static final int pull_article_image_height = 2131427730;
    public static final int pull_article_image_layout_height = 2131427731;
    public static final int pull_article_image_margin_bottom = 2131427732;
    public static final int pull_article_text_size = 2131427733;
    public static final int pull_article_title_text_size = 2131427734;
    public static final int section_title_text_bottom_padding = 2131427756;
    public static final int section_title_text_horizontal_padding = 2131427757;
    public static final int section_title_text_top_padding = 2131427758;
    public static final int shareAppiconSize = 2131427776;
    public static final int shareBasePadding = 2131427777;
    public static final int shimmer_text_radius = 2131427778;
    public static final int shimmer_text_view_size = 2131427779;
    public static final int small_text_body = 2131427783;
    public static final int small_text_header = 2131427784;
    public static final int small_text_title = 2131427785;
    /**
     * Though declared near the end, its value 2131427809 sits between ss_double (2131427808) and
     * ss_half (2131427810).
     */
    public static final int ss_double_half = 2131427809;
    public static final int toast_margin_top = 2131427837;
    public static final int x_small_text_body = 2131427849;
    /**
     * The last field declared is not the largest value: 2131427850 here is below the 2131427866 of
     * account_middle_container_width, which leaves 16055781 of headroom below Integer.MAX_VALUE,
     * so every value in the class is a positive int.
     */
    public static final int x_small_text_title = 2131427850;
}
