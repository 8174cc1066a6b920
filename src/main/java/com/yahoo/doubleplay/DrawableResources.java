/*
 * Maps drawable names to fixed int ids through public static final int fields, with no methods, so
 * other code gets an id by naming a field, for example DrawableResources.icn_share. Most fields
 * receive their value in the declaration and are compile-time constants that the Java compiler
 * copies into each class that reads them. The remaining fields are declared blank and assigned
 * once in the static block at the end, so callers read those values from this class at run time.
 * No two fields share a value, and the values rise in declaration order with a single exception,
 * header_blue.
 */
package com.yahoo.doubleplay;

/**
 * Final, with only static fields and no methods that need an instance. Every id is an int between
 * 2130837505 (account_bg_loading_footer) and 2130838681 (header_blue). Ids are not contiguous and
 * often follow the string order of the names rather than their numeric suffixes, so look each one
 * up by field name instead of computing it from a neighbour.
 */
public final class DrawableResources {

    /**
     * The smallest id in the class. Up to account_text_input_field the forty fields take
     * consecutive values, 2130837505 through 2130837544, one per declaration in name order.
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
     * The id jumps from 2130837544 to 2130837549 and keeps skipping (2130837551, 2130837552,
     * 2130837555). Code that walks a range of ids by adding one would reach values that no field
     * here names.
     */
    public static final int actionbar_icon_action = 2130837549;
    public static final int actionbar_icon_background = 2130837551;
    public static final int actionbar_icon_font_size = 2130837552;
    public static final int actionbar_icon_refresh = 2130837555;
    /**
     * The two ad_feedback ids are adjacent (2130837557, 2130837558), and the article_ ids that
     * follow jump to 2130837568 before running consecutively to 2130837570.
     */
    public static final int ad_feedback_peak = 2130837557;
    public static final int ad_feedback_radio_button = 2130837558;
    public static final int article_icon_share = 2130837568;
    public static final int article_title_gradient_bg = 2130837569;
    public static final int article_title_gradient_up_bg = 2130837570;
    public static final int back_arrow = 2130837574;
    /**
     * A blank final, assigned 2130837575 in the static block. That value still falls between
     * back_arrow (2130837574) and bg_ab_article (2130837576), so whether a field is set here or in
     * the static block changes when its value is bound, not where it sits in the numbering.
     */
    public static final int background_tab;
    public static final int bg_ab_article = 2130837576;
    /**
     * bg_ab_dense receives 2130837578 from the static block, so 2130837577 names nothing here. The
     * same happens at bg_blue_alert (2130837580), which leaves 2130837579 unnamed.
     */
    public static final int bg_ab_dense;
    public static final int bg_blue_alert;
    public static final int bg_btn_install = 2130837581;
    public static final int bg_card;
    public static final int bg_default_article = 2130837583;
    public static final int bg_events_actionbar = 2130837584;
    public static final int bg_gradient_article = 2130837585;
    public static final int bg_gradient_hero_card = 2130837586;
    public static final int bg_gradient_slideshow_caption = 2130837587;
    public static final int bg_gradient_slideshow_title = 2130837588;
    public static final int bg_gradient_swipe_card = 2130837589;
    public static final int bg_more_external_article_text;
    public static final int bg_nominee_stroke = 2130837591;
    public static final int bg_red_alert;
    public static final int bg_save_for_later_empty = 2130837594;
    public static final int bg_shimmer_text = 2130837595;
    public static final int bg_tools_spinner_stream = 2130837600;
    public static final int bg_visual_feed_gradient_45 = 2130837601;
    public static final int bg_visual_feed_gradient_90 = 2130837602;
    /**
     * bg_yellow_alert receives 2130837603 from the static block, directly after
     * bg_visual_feed_gradient_90 at 2130837602. The next two blank fields skip values again:
     * bigtop_gradient is 2130837606 and bookmark is 2130837608.
     */
    public static final int bg_yellow_alert;
    public static final int bigtop_gradient;
    public static final int bookmark;
    /**
     * The ten breaking_news_ ids are consecutive from 2130837609 to 2130837618. The blue, red and
     * yellow variants of each kind are adjacent only because their names sort together.
     */
    public static final int breaking_news_actionbar_background = 2130837609;
    public static final int breaking_news_app_icon_padding = 2130837610;
    public static final int breaking_news_footer_background = 2130837611;
    public static final int breaking_news_headline_red_background = 2130837612;
    public static final int breaking_news_sticky_action_blue_background = 2130837613;
    public static final int breaking_news_sticky_action_red_background = 2130837614;
    public static final int breaking_news_sticky_action_yellow_background = 2130837615;
    public static final int breaking_news_toast_blue_background = 2130837616;
    public static final int breaking_news_toast_red_background = 2130837617;
    public static final int breaking_news_toast_yellow_background = 2130837618;
    public static final int btn_actions_article = 2130837619;
    public static final int btn_actions_article_press = 2130837620;
    public static final int btn_font_normal_article = 2130837621;
    public static final int btn_font_selected_article = 2130837622;
    /**
     * The green button's default, focus, press and selector ids are consecutive (2130837623 to
     * 2130837626), ordered by suffix name rather than by any state order.
     */
    public static final int btn_green_default = 2130837623;
    public static final int btn_green_focus = 2130837624;
    public static final int btn_green_press = 2130837625;
    public static final int btn_green_selector = 2130837626;
    public static final int btn_install_card = 2130837627;
    public static final int btn_install_stream = 2130837628;
    public static final int btn_install_stream_white = 2130837629;
    public static final int btn_share_facebook_mail_normal = 2130837630;
    /**
     * From btn_share_facebook_mail_normal to btn_share_twitter_white_normal the ids run without a
     * gap from 2130837630 to 2130837645, even though blank and constant fields alternate. For
     * example, btn_share_facebook_white_normal gets 2130837632 in the static block, and the
     * constant declared right after it is 2130837633.
     */
    public static final int btn_share_facebook_normal;
    public static final int btn_share_facebook_white_normal;
    public static final int btn_share_facebook_white_normal_bak = 2130837633;
    public static final int btn_share_mail_normal;
    public static final int btn_share_mail_normal_white_normal = 2130837635;
    public static final int btn_share_mail_white_normal;
    public static final int btn_share_more_normal;
    public static final int btn_share_more_normal_white_normal = 2130837638;
    public static final int btn_share_more_white_normal;
    public static final int btn_share_tumblr_normal;
    public static final int btn_share_tumblr_normal_white_normal = 2130837641;
    public static final int btn_share_tumblr_white_normal;
    public static final int btn_share_twitter_normal;
    public static final int btn_share_twitter_normal_white_normal = 2130837644;
    public static final int btn_share_twitter_white_normal;
    /**
     * The submit button's disabled and enabled ids are adjacent (2130837646, 2130837647) and close
     * the run that the share buttons start.
     */
    public static final int btn_submit_card_disabled = 2130837646;
    public static final int btn_submit_card_enabled = 2130837647;
    /**
     * Assigned 2130837652 in the static block. The next field, card_gradient_bg0, is 2130837655,
     * so the two values in between are not named here.
     */
    public static final int card_background;
    /**
     * These ten gradient ids are consecutive and ordered by a single digit, so here
     * card_gradient_bgN equals 2130837655 + N; for bg7, 2130837655 + 7 = 2130837662. This holds
     * only because each suffix has one digit. Groups with multi-digit suffixes, such as ptr_globe_
     * and smiley, do not follow it.
     */
    public static final int card_gradient_bg0 = 2130837655;
    public static final int card_gradient_bg1 = 2130837656;
    public static final int card_gradient_bg2 = 2130837657;
    public static final int card_gradient_bg3 = 2130837658;
    public static final int card_gradient_bg4 = 2130837659;
    public static final int card_gradient_bg5 = 2130837660;
    public static final int card_gradient_bg6 = 2130837661;
    public static final int card_gradient_bg7 = 2130837662;
    public static final int card_gradient_bg8 = 2130837663;
    public static final int card_gradient_bg9 = 2130837664;
    /**
     * card_videostart is 2130837674, ten above card_gradient_bg9, and category_all then starts at
     * 2130837691.
     */
    public static final int card_videostart = 2130837674;
    /**
     * Each category_ field from category_all to category_technology_white is set in the static
     * block, except the three politics fields and category_polotics_selected, which are constants.
     * In every named triple the plain, _selected and _white ids are consecutive, for example
     * category_business 2130837694, _selected 2130837695 and _white 2130837696.
     */
    public static final int category_all;
    public static final int category_all_selected;
    public static final int category_all_white;
    public static final int category_business;
    public static final int category_business_selected;
    public static final int category_business_white;
    public static final int category_celebrities;
    public static final int category_celebrities_selected;
    public static final int category_celebrities_white;
    public static final int category_entertainment;
    public static final int category_entertainment_selected;
    public static final int category_entertainment_white;
    public static final int category_finance;
    public static final int category_finance_selected;
    public static final int category_finance_white;
    /**
     * category_local has no _selected or _white partner. Its id, 2130837709, is three above
     * category_finance_white (2130837706), and category_media starts right after it at 2130837710.
     */
    public static final int category_local;
    public static final int category_media;
    public static final int category_media_selected;
    public static final int category_media_white;
    public static final int category_news;
    public static final int category_news_selected;
    public static final int category_news_white;
    /**
     * These politics ids are compile-time constants while their blank neighbours are not. So
     * category_politics can serve as a switch case label or an annotation element value, but
     * category_news cannot, because both places require a constant expression.
     */
    public static final int category_politics = 2130837721;
    public static final int category_politics_selected = 2130837722;
    public static final int category_politics_white = 2130837723;
    /**
     * category_polotics_selected has its own id, 2130837724, distinct from
     * category_politics_selected (2130837722). Reading one field never yields the other's value.
     */
    public static final int category_polotics_selected = 2130837724;
    public static final int category_saved;
    public static final int category_saved_selected;
    public static final int category_saved_white;
    public static final int category_science;
    public static final int category_science_selected;
    public static final int category_science_white;
    public static final int category_society;
    public static final int category_society_selected;
    public static final int category_society_white;
    public static final int category_sports;
    public static final int category_sports_selected;
    public static final int category_sports_white;
    public static final int category_technology;
    public static final int category_technology_selected;
    public static final int category_technology_white;
    /**
     * checkmark gets 2130837748 in the static block, just below chevron_button at 2130837749. From
     * there the chrome_ ids run consecutively to 2130837753.
     */
    public static final int checkmark;
    public static final int chevron_button = 2130837749;
    public static final int chrome_ad_progress = 2130837750;
    public static final int chrome_more_info_button = 2130837751;
    public static final int chrome_progress = 2130837752;
    public static final int chrome_seekbar_thumb = 2130837753;
    /**
     * The colorwheel ids follow the string order of the names, not the numeric order. colorwheel_1
     * is 2130837754, colorwheel_10 is 2130837755 and colorwheel_2 is 2130837756, so 2130837754 + n
     * - 1 gives colorwheel_n only for n = 1.
     */
    public static final int colorwheel_1 = 2130837754;
    public static final int colorwheel_10 = 2130837755;
    public static final int colorwheel_2 = 2130837756;
    public static final int colorwheel_3 = 2130837757;
    public static final int colorwheel_4 = 2130837758;
    public static final int colorwheel_5 = 2130837759;
    public static final int colorwheel_6 = 2130837760;
    public static final int colorwheel_7 = 2130837761;
    public static final int colorwheel_8 = 2130837762;
    public static final int colorwheel_9 = 2130837763;
    /**
     * The three comments_ ids (2130837764 to 2130837766) run straight into the common_signin_btn
     * group, which starts at 2130837767 without a gap.
     */
    public static final int comments_avatar_background = 2130837764;
    public static final int comments_edit_text_border = 2130837765;
    public static final int comments_loading_replies_bg = 2130837766;
    /**
     * The 24 common_signin_btn ids are consecutive from 2130837767 to 2130837790 and sorted by
     * name, so the dark and light twins of one state are not always adjacent.
     * common_signin_btn_icon_dark is 2130837767 but common_signin_btn_icon_light is 2130837774,
     * while the focus_dark and focus_light icons sit side by side at 2130837772 and 2130837773.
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
    public static final int content_row_text_bg = 2130837791;
    public static final int continue_reading_bg = 2130837792;
    public static final int custom_retry_button = 2130837794;
    public static final int customview_bg_edit_bar_default = 2130837795;
    public static final int customview_bg_edit_bar_focused = 2130837796;
    public static final int customview_bg_edit_bar_pressed = 2130837797;
    /**
     * Each color button has a _default id and a _pressed id one higher. The color numbers sort as
     * strings, so color_10 (2130837798, 2130837799) comes before color_1 (2130837800, 2130837801),
     * and color_9_pressed closes the run at 2130837817.
     */
    public static final int customview_edit_bar_btn_color_10_default = 2130837798;
    public static final int customview_edit_bar_btn_color_10_pressed = 2130837799;
    public static final int customview_edit_bar_btn_color_1_default = 2130837800;
    public static final int customview_edit_bar_btn_color_1_pressed = 2130837801;
    public static final int customview_edit_bar_btn_color_2_default = 2130837802;
    public static final int customview_edit_bar_btn_color_2_pressed = 2130837803;
    public static final int customview_edit_bar_btn_color_3_default = 2130837804;
    public static final int customview_edit_bar_btn_color_3_pressed = 2130837805;
    public static final int customview_edit_bar_btn_color_4_default = 2130837806;
    public static final int customview_edit_bar_btn_color_4_pressed = 2130837807;
    public static final int customview_edit_bar_btn_color_5_default = 2130837808;
    public static final int customview_edit_bar_btn_color_5_pressed = 2130837809;
    public static final int customview_edit_bar_btn_color_6_default = 2130837810;
    public static final int customview_edit_bar_btn_color_6_pressed = 2130837811;
    public static final int customview_edit_bar_btn_color_7_default = 2130837812;
    public static final int customview_edit_bar_btn_color_7_pressed = 2130837813;
    public static final int customview_edit_bar_btn_color_8_default = 2130837814;
    public static final int customview_edit_bar_btn_color_8_pressed = 2130837815;
    public static final int customview_edit_bar_btn_color_9_default = 2130837816;
    public static final int customview_edit_bar_btn_color_9_pressed = 2130837817;
    public static final int customview_edit_bar_fontsize_large = 2130837818;
    public static final int customview_edit_bar_fontsize_medium = 2130837819;
    public static final int customview_edit_bar_fontsize_small = 2130837820;
    /**
     * As with colorwheel, customview_glyph_color_10 (2130837822) sits between
     * customview_glyph_color_1 (2130837821) and customview_glyph_color_2 (2130837823). Select
     * these ids by field name, not by an offset from color_1.
     */
    public static final int customview_glyph_color_1 = 2130837821;
    public static final int customview_glyph_color_10 = 2130837822;
    public static final int customview_glyph_color_2 = 2130837823;
    public static final int customview_glyph_color_3 = 2130837824;
    public static final int customview_glyph_color_4 = 2130837825;
    public static final int customview_glyph_color_5 = 2130837826;
    public static final int customview_glyph_color_6 = 2130837827;
    public static final int customview_glyph_color_7 = 2130837828;
    public static final int customview_glyph_color_8 = 2130837829;
    public static final int customview_glyph_color_9 = 2130837830;
    public static final int customview_glyphbar_button = 2130837831;
    public static final int customview_glyphbar_button_checked = 2130837832;
    public static final int customview_glyphbar_default = 2130837833;
    /**
     * default_ptr_rotate is set to 2130837839 in the static block, one below dropshadow at
     * 2130837840. The next declaration, events_image_default_background, then jumps by 43 to
     * 2130837883.
     */
    public static final int default_ptr_rotate;
    public static final int dropshadow = 2130837840;
    public static final int events_image_default_background = 2130837883;
    public static final int facebook_roundrect_bg = 2130837885;
    public static final int file_picker_selector = 2130837886;
    public static final int font_checkbox;
    /**
     * Most glyph_ names form a base, _default and _press triple with consecutive ids, for example
     * glyph_bold 2130837896, glyph_bold_default 2130837897 and glyph_bold_press 2130837898.
     * glyph_close_default and the glyph_color_ pair break that shape. glyph_fontsize has six
     * entries, 2130837908 to 2130837913, with its large, medium and small variants sorted between
     * _default and _press.
     */
    public static final int glyph_bold = 2130837896;
    public static final int glyph_bold_default = 2130837897;
    public static final int glyph_bold_press = 2130837898;
    public static final int glyph_buzz = 2130837899;
    public static final int glyph_buzz_default = 2130837900;
    public static final int glyph_buzz_press = 2130837901;
    public static final int glyph_camera = 2130837902;
    public static final int glyph_camera_default = 2130837903;
    public static final int glyph_camera_press = 2130837904;
    public static final int glyph_close_default = 2130837905;
    public static final int glyph_color_default = 2130837906;
    public static final int glyph_color_press = 2130837907;
    public static final int glyph_fontsize = 2130837908;
    public static final int glyph_fontsize_default = 2130837909;
    public static final int glyph_fontsize_large = 2130837910;
    public static final int glyph_fontsize_medium = 2130837911;
    public static final int glyph_fontsize_press = 2130837912;
    public static final int glyph_fontsize_small = 2130837913;
    public static final int glyph_italic = 2130837914;
    public static final int glyph_italic_default = 2130837915;
    public static final int glyph_italic_press = 2130837916;
    public static final int glyph_paperclip = 2130837917;
    public static final int glyph_paperclip_default = 2130837918;
    public static final int glyph_paperclip_press = 2130837919;
    public static final int glyph_richtext = 2130837920;
    public static final int glyph_richtext_default = 2130837921;
    public static final int glyph_richtext_press = 2130837922;
    public static final int glyph_smiley = 2130837923;
    public static final int glyph_smiley_default = 2130837924;
    public static final int glyph_smiley_press = 2130837925;
    public static final int glyph_underline = 2130837926;
    public static final int glyph_underline_default = 2130837927;
    public static final int glyph_underline_press = 2130837928;
    public static final int glyphbar_focus = 2130837929;
    public static final int glyphbar_press = 2130837930;
    public static final int gradient_fade_dark_to_black_downgrade = 2130837932;
    /**
     * header_blue is 2130838681, larger than every other id in the class and out of step with its
     * neighbours: gradient_fade_dark_to_black_downgrade is 2130837932 and header_divider is
     * 2130837933. It is the one declaration where declaration order and value order disagree, so
     * sorting these fields by value does not reproduce this listing.
     */
    public static final int header_blue = 2130838681;
    public static final int header_divider = 2130837933;
    public static final int ic_action_search = 2130837940;
    public static final int ic_back = 2130837942;
    public static final int ic_down = 2130837945;
    public static final int ic_feedback = 2130837946;
    /**
     * Sixteen consecutive ids, 2130837947 to 2130837962, one for each ic_file_picker_ name in
     * string order.
     */
    public static final int ic_file_picker_downloads_folder = 2130837947;
    public static final int ic_file_picker_dropbox = 2130837948;
    public static final int ic_file_picker_dropbox_app = 2130837949;
    public static final int ic_file_picker_gallery_app = 2130837950;
    public static final int ic_file_picker_gallery_or_photo = 2130837951;
    public static final int ic_file_picker_generic_file = 2130837952;
    public static final int ic_file_picker_generic_folder = 2130837953;
    public static final int ic_file_picker_image_file = 2130837954;
    public static final int ic_file_picker_movie_file = 2130837955;
    public static final int ic_file_picker_movies_folder = 2130837956;
    public static final int ic_file_picker_music_file = 2130837957;
    public static final int ic_file_picker_music_folder = 2130837958;
    public static final int ic_file_picker_photos_app = 2130837959;
    public static final int ic_file_picker_picture_folder = 2130837960;
    public static final int ic_file_picker_take_picture = 2130837961;
    public static final int ic_file_picker_take_video = 2130837962;
    public static final int ic_hide = 2130837963;
    public static final int ic_info = 2130837964;
    public static final int ic_info_popup = 2130837965;
    public static final int ic_launcher = 2130837966;
    /**
     * The four list check ids are consecutive, 2130837967 to 2130837970, in name order. Only
     * ic_list_unchecked is a constant, so it is the only one of the four usable where Java
     * requires a constant expression.
     */
    public static final int ic_list_checked;
    public static final int ic_list_checked_white;
    public static final int ic_list_unchecked = 2130837969;
    public static final int ic_list_unchecked_white;
    public static final int ic_plusone_medium_off_client = 2130837973;
    public static final int ic_plusone_small_off_client = 2130837974;
    public static final int ic_plusone_standard_off_client = 2130837975;
    public static final int ic_plusone_tall_off_client = 2130837976;
    /**
     * The radio ids run from 2130837977 to 2130837980 with dial_empty and dial_filled before off
     * and on, following the names rather than any state pairing.
     */
    public static final int ic_radio_dial_empty = 2130837977;
    public static final int ic_radio_dial_filled = 2130837978;
    public static final int ic_radio_off = 2130837979;
    public static final int ic_radio_on = 2130837980;
    public static final int ic_share_ab_article = 2130837982;
    public static final int ic_sponsored = 2130837987;
    public static final int ic_sponsored_white = 2130837988;
    public static final int ic_up_ab_white = 2130837989;
    /**
     * The icn_action_ ids are consecutive from 2130837991 to 2130837994. icn_action_visual_off
     * then jumps to 2130837996, and icn_arrow_up jumps again to 2130838001.
     */
    public static final int icn_action_off = 2130837991;
    public static final int icn_action_on = 2130837992;
    public static final int icn_action_on_large = 2130837993;
    public static final int icn_action_on_large_article = 2130837994;
    public static final int icn_action_visual_off = 2130837996;
    public static final int icn_arrow_up = 2130838001;
    public static final int icn_article_more = 2130838002;
    public static final int icn_back = 2130838003;
    public static final int icn_back_white = 2130838005;
    public static final int icn_check_region = 2130838017;
    /**
     * Blank and constant fields alternate here within consecutive ids 2130838021 to 2130838026.
     * The avatar, comments, show_less and show_more ids come from the static block, while the two
     * flag ids are constants in their declarations.
     */
    public static final int icn_comment_avatar_purple;
    public static final int icn_comments;
    public static final int icn_comments_flag_disabled = 2130838023;
    public static final int icn_comments_flag_enabled = 2130838024;
    public static final int icn_comments_show_less;
    public static final int icn_comments_show_more;
    public static final int icn_copy = 2130838027;
    /**
     * The dislike group (2130838029 to 2130838032) and the like group (2130838055 to 2130838058)
     * have the same four suffixes in the same order, each run consecutive. So each like id is its
     * dislike counterpart plus 26, for example icn_like_on 2130838058 = icn_dislike_on 2130838032
     * + 26.
     */
    public static final int icn_dislike = 2130838029;
    public static final int icn_dislike_article = 2130838030;
    public static final int icn_dislike_off = 2130838031;
    public static final int icn_dislike_on = 2130838032;
    /**
     * In both vote pairs the _disabled id is one below the _enabled id: downvote is 2130838033 and
     * 2130838034, upvote is 2130838111 and 2130838112.
     */
    public static final int icn_downvote_disabled = 2130838033;
    public static final int icn_downvote_enabled = 2130838034;
    public static final int icn_email = 2130838035;
    public static final int icn_empty_star_cpi_stream = 2130838036;
    public static final int icn_events_back_press = 2130838038;
    public static final int icn_events_play_video_inline = 2130838039;
    public static final int icn_expand_white = 2130838040;
    public static final int icn_facebook = 2130838041;
    public static final int icn_fb_72x72 = 2130838044;
    public static final int icn_font_size_white = 2130838045;
    public static final int icn_full_star_cpi_stream = 2130838046;
    public static final int icn_goto_top = 2130838050;
    public static final int icn_like = 2130838055;
    public static final int icn_like_article = 2130838056;
    public static final int icn_like_off = 2130838057;
    public static final int icn_like_on = 2130838058;
    public static final int icn_negative_rating = 2130838059;
    public static final int icn_overflow_actionbar = 2130838060;
    public static final int icn_positive_rating = 2130838063;
    public static final int icn_read_more_carrot = 2130838064;
    public static final int icn_readmore;
    public static final int icn_refresh = 2130838066;
    public static final int icn_refresh_press = 2130838067;
    public static final int icn_reorder_handle = 2130838069;
    /**
     * Eight consecutive save ids, 2130838072 to 2130838079, from icn_save through
     * icn_save_small_article in string order.
     */
    public static final int icn_save = 2130838072;
    public static final int icn_save_indicator = 2130838073;
    public static final int icn_save_indicator_purple = 2130838074;
    public static final int icn_save_indicator_white = 2130838075;
    public static final int icn_save_large = 2130838076;
    public static final int icn_save_large_article = 2130838077;
    public static final int icn_save_small = 2130838078;
    public static final int icn_save_small_article = 2130838079;
    public static final int icn_search = 2130838082;
    public static final int icn_share;
    public static final int icn_small_yahoo_default;
    public static final int icn_spinner_purple = 2130838089;
    public static final int icn_spinner_white = 2130838090;
    public static final int icn_sponsored_dense = 2130838091;
    public static final int icn_sticky_close = 2130838094;
    /**
     * The icn_stream_ ids run consecutively from 2130838095 (beauty) to 2130838104 (travel). Only
     * diy and travel are constants; the other eight are assigned in the static block, so only
     * those two can appear in case labels.
     */
    public static final int icn_stream_beauty;
    public static final int icn_stream_comments;
    public static final int icn_stream_diy = 2130838097;
    public static final int icn_stream_food;
    public static final int icn_stream_health;
    public static final int icn_stream_movies;
    public static final int icn_stream_parenting;
    public static final int icn_stream_style;
    public static final int icn_stream_tech;
    public static final int icn_stream_travel = 2130838104;
    public static final int icn_swipe_up = 2130838105;
    public static final int icn_text_change_gold = 2130838108;
    public static final int icn_tumblr = 2130838109;
    public static final int icn_twitter = 2130838110;
    public static final int icn_upvote_disabled = 2130838111;
    public static final int icn_upvote_enabled = 2130838112;
    public static final int icn_video_article = 2130838113;
    public static final int icn_winner_star_small = 2130838118;
    public static final int icn_winner_star_tiny = 2130838119;
    public static final int icn_yahoo_default;
    public static final int icon = 2130838122;
    /**
     * The ten icon_chrome_ ids are consecutive from 2130838125 to 2130838134. The four seekbar
     * thumb states occupy 2130838130 to 2130838133 in alphabetical state order.
     */
    public static final int icon_chrome_closed_captions = 2130838125;
    public static final int icon_chrome_fullscreen_toggle = 2130838126;
    public static final int icon_chrome_more_info = 2130838127;
    public static final int icon_chrome_pause = 2130838128;
    public static final int icon_chrome_play = 2130838129;
    public static final int icon_chrome_seekbar_thumb_disabled = 2130838130;
    public static final int icon_chrome_seekbar_thumb_focused = 2130838131;
    public static final int icon_chrome_seekbar_thumb_normal = 2130838132;
    public static final int icon_chrome_seekbar_thumb_pressed = 2130838133;
    public static final int icon_chrome_volume = 2130838134;
    /**
     * The three indicator_ ids are blank, assigned 2130838136 to 2130838138 in the static block.
     * left_arrow, a constant, follows at 2130838139.
     */
    public static final int indicator_arrow;
    public static final int indicator_bg_bottom;
    public static final int indicator_bg_top;
    public static final int left_arrow = 2130838139;
    /**
     * listview_background is 2130838141, and the next declaration, logo_yahoo, is 2130838200, so
     * 58 values between them belong to no field here.
     */
    public static final int listview_background;
    public static final int logo_yahoo = 2130838200;
    public static final int logo_yahoo_white = 2130838201;
    /**
     * The magazine_category_ ids run from 2130838202 to 2130838210 with the same topics, in the
     * same order, as the icn_stream_ group apart from comments. As there, diy is the constant and
     * the other topics are blank fields assigned in the static block.
     */
    public static final int magazine_category_beauty;
    public static final int magazine_category_diy = 2130838203;
    public static final int magazine_category_food;
    public static final int magazine_category_health;
    public static final int magazine_category_movies;
    public static final int magazine_category_parenting;
    public static final int magazine_category_style;
    public static final int magazine_category_tech;
    public static final int magazine_category_travel;
    public static final int main_drafts = 2130838211;
    public static final int main_folder = 2130838212;
    public static final int mask = 2130838213;
    public static final int menu_im = 2130838216;
    public static final int menu_more = 2130838217;
    public static final int menu_voice = 2130838218;
    public static final int menu_webcam = 2130838219;
    /**
     * The ten nav_ ids, 2130838220 to 2130838229, are consecutive. Each button's base, focus,
     * pressed and selector ids sort by suffix, so nav_btn_cancel_selector (2130838226) precedes
     * nav_btn_focus (2130838227).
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
    public static final int navbar_background = 2130838230;
    public static final int opal_white = 2130838231;
    public static final int overflow_menu_divider = 2130838233;
    public static final int overflow_menu_item_selected = 2130838234;
    /**
     * popupbase_bg jumps to 2130838281 from overflow_menu_item_selected at 2130838234. The
     * postcard_ ids then run consecutively to 2130838293.
     */
    public static final int popupbase_bg = 2130838281;
    public static final int postcard_ab_split_background_blue_layer = 2130838282;
    public static final int postcard_actionbar_button_selector = 2130838283;
    public static final int postcard_actionbar_button_selector_solid_theme = 2130838284;
    public static final int postcard_ic_ab_drawer_white = 2130838285;
    public static final int postcard_ic_listitem_checkbox_checked_white = 2130838286;
    public static final int postcard_ic_listitem_checkbox_unchecked = 2130838287;
    public static final int postcard_ic_listitem_checkbox_unchecked_disabled = 2130838288;
    public static final int postcard_ic_listitem_checkbox_unchecked_white = 2130838289;
    public static final int postcard_ic_menu_up_white = 2130838290;
    public static final int postcard_ic_overflow_pressed = 2130838291;
    public static final int postcard_ic_overflow_white = 2130838292;
    public static final int postcard_text_input_field = 2130838293;
    public static final int progressbar = 2130838294;
    /**
     * ptr_globe_00 is the only blank field among the 116 ptr_globe_ entries; the rest are
     * constants. The ids run without gaps from 2130838295 to 2130838410 in the string order of the
     * suffix, so ptr_globe_11 is 2130838316, not 2130838295 + 11 = 2130838306, which is
     * ptr_globe_100.
     */
    public static final int ptr_globe_00;
    public static final int ptr_globe_01 = 2130838296;
    public static final int ptr_globe_02 = 2130838297;
    public static final int ptr_globe_03 = 2130838298;
    public static final int ptr_globe_04 = 2130838299;
    public static final int ptr_globe_05 = 2130838300;
    public static final int ptr_globe_06 = 2130838301;
    public static final int ptr_globe_07 = 2130838302;
    public static final int ptr_globe_08 = 2130838303;
    public static final int ptr_globe_09 = 2130838304;
    public static final int ptr_globe_10 = 2130838305;
    /**
     * Three-digit suffixes sort after their two-digit prefix: ptr_globe_10 (2130838305) is
     * followed by ptr_globe_100 to ptr_globe_109 (2130838306 to 2130838315), and only then comes
     * ptr_globe_11 (2130838316).
     */
    public static final int ptr_globe_100 = 2130838306;
    public static final int ptr_globe_101 = 2130838307;
    public static final int ptr_globe_102 = 2130838308;
    public static final int ptr_globe_103 = 2130838309;
    public static final int ptr_globe_104 = 2130838310;
    public static final int ptr_globe_105 = 2130838311;
    public static final int ptr_globe_106 = 2130838312;
    public static final int ptr_globe_107 = 2130838313;
    public static final int ptr_globe_108 = 2130838314;
    public static final int ptr_globe_109 = 2130838315;
    public static final int ptr_globe_11 = 2130838316;
    public static final int ptr_globe_110 = 2130838317;
    public static final int ptr_globe_111 = 2130838318;
    public static final int ptr_globe_112 = 2130838319;
    public static final int ptr_globe_113 = 2130838320;
    public static final int ptr_globe_114 = 2130838321;
    public static final int ptr_globe_115 = 2130838322;
    public static final int ptr_globe_12 = 2130838323;
    public static final int ptr_globe_13 = 2130838324;
    public static final int ptr_globe_14 = 2130838325;
    public static final int ptr_globe_15 = 2130838326;
    public static final int ptr_globe_16 = 2130838327;
    public static final int ptr_globe_17 = 2130838328;
    public static final int ptr_globe_18 = 2130838329;
    public static final int ptr_globe_19 = 2130838330;
    public static final int ptr_globe_20 = 2130838331;
    public static final int ptr_globe_21 = 2130838332;
    public static final int ptr_globe_22 = 2130838333;
    public static final int ptr_globe_23 = 2130838334;
    public static final int ptr_globe_24 = 2130838335;
    public static final int ptr_globe_25 = 2130838336;
    public static final int ptr_globe_26 = 2130838337;
    public static final int ptr_globe_27 = 2130838338;
    public static final int ptr_globe_28 = 2130838339;
    public static final int ptr_globe_29 = 2130838340;
    public static final int ptr_globe_30 = 2130838341;
    public static final int ptr_globe_31 = 2130838342;
    public static final int ptr_globe_32 = 2130838343;
    public static final int ptr_globe_33 = 2130838344;
    public static final int ptr_globe_34 = 2130838345;
    public static final int ptr_globe_35 = 2130838346;
    public static final int ptr_globe_36 = 2130838347;
    public static final int ptr_globe_37 = 2130838348;
    public static final int ptr_globe_38 = 2130838349;
    public static final int ptr_globe_39 = 2130838350;
    public static final int ptr_globe_40 = 2130838351;
    public static final int ptr_globe_41 = 2130838352;
    public static final int ptr_globe_42 = 2130838353;
    public static final int ptr_globe_43 = 2130838354;
    public static final int ptr_globe_44 = 2130838355;
    public static final int ptr_globe_45 = 2130838356;
    public static final int ptr_globe_46 = 2130838357;
    public static final int ptr_globe_47 = 2130838358;
    public static final int ptr_globe_48 = 2130838359;
    public static final int ptr_globe_49 = 2130838360;
    public static final int ptr_globe_50 = 2130838361;
    public static final int ptr_globe_51 = 2130838362;
    public static final int ptr_globe_52 = 2130838363;
    public static final int ptr_globe_53 = 2130838364;
    public static final int ptr_globe_54 = 2130838365;
    public static final int ptr_globe_55 = 2130838366;
    public static final int ptr_globe_56 = 2130838367;
    public static final int ptr_globe_57 = 2130838368;
    public static final int ptr_globe_58 = 2130838369;
    public static final int ptr_globe_59 = 2130838370;
    public static final int ptr_globe_60 = 2130838371;
    public static final int ptr_globe_61 = 2130838372;
    public static final int ptr_globe_62 = 2130838373;
    public static final int ptr_globe_63 = 2130838374;
    public static final int ptr_globe_64 = 2130838375;
    public static final int ptr_globe_65 = 2130838376;
    public static final int ptr_globe_66 = 2130838377;
    public static final int ptr_globe_67 = 2130838378;
    public static final int ptr_globe_68 = 2130838379;
    public static final int ptr_globe_69 = 2130838380;
    public static final int ptr_globe_70 = 2130838381;
    public static final int ptr_globe_71 = 2130838382;
    public static final int ptr_globe_72 = 2130838383;
    public static final int ptr_globe_73 = 2130838384;
    public static final int ptr_globe_74 = 2130838385;
    public static final int ptr_globe_75 = 2130838386;
    public static final int ptr_globe_76 = 2130838387;
    public static final int ptr_globe_77 = 2130838388;
    public static final int ptr_globe_78 = 2130838389;
    public static final int ptr_globe_79 = 2130838390;
    public static final int ptr_globe_80 = 2130838391;
    public static final int ptr_globe_81 = 2130838392;
    public static final int ptr_globe_82 = 2130838393;
    public static final int ptr_globe_83 = 2130838394;
    public static final int ptr_globe_84 = 2130838395;
    public static final int ptr_globe_85 = 2130838396;
    public static final int ptr_globe_86 = 2130838397;
    public static final int ptr_globe_87 = 2130838398;
    public static final int ptr_globe_88 = 2130838399;
    public static final int ptr_globe_89 = 2130838400;
    public static final int ptr_globe_90 = 2130838401;
    public static final int ptr_globe_91 = 2130838402;
    public static final int ptr_globe_92 = 2130838403;
    public static final int ptr_globe_93 = 2130838404;
    public static final int ptr_globe_94 = 2130838405;
    public static final int ptr_globe_95 = 2130838406;
    public static final int ptr_globe_96 = 2130838407;
    public static final int ptr_globe_97 = 2130838408;
    public static final int ptr_globe_98 = 2130838409;
    public static final int ptr_globe_99 = 2130838410;
    /**
     * pull_to_refresh_animation is 2130838411, one above ptr_globe_99 (2130838410), which ends the
     * globe run.
     */
    public static final int pull_to_refresh_animation = 2130838411;
    public static final int radial_blur = 2130838412;
    public static final int refresh_icon = 2130838413;
    public static final int region_settings_item_selected = 2130838414;
    public static final int region_settings_list_divider = 2130838415;
    public static final int report_comment_dialog_border = 2130838416;
    public static final int report_comment_submit_button = 2130838417;
    public static final int richtext_toolbar_bg = 2130838418;
    public static final int rounded_corner_bg = 2130838419;
    public static final int search_btn_default = 2130838421;
    public static final int search_btn_focus = 2130838422;
    public static final int search_btn_pressed = 2130838423;
    public static final int search_button_selector = 2130838424;
    public static final int settings_selector = 2130838428;
    public static final int share_article = 2130838429;
    /**
     * The thirteen sharing_ ids are consecutive from 2130838431 to 2130838443. The dark and light
     * variants alternate because their names differ only in the final word.
     */
    public static final int sharing_drop_shadow_dark = 2130838431;
    public static final int sharing_drop_shadow_light = 2130838432;
    public static final int sharing_item_background_dark_selector = 2130838433;
    public static final int sharing_item_background_light_selector = 2130838434;
    public static final int sharing_listview_focus_dark_selector = 2130838435;
    public static final int sharing_listview_focus_light_selector = 2130838436;
    public static final int sharing_save = 2130838437;
    public static final int sharing_shadow_dark = 2130838438;
    public static final int sharing_shadow_light = 2130838439;
    public static final int sharing_show_less = 2130838440;
    public static final int sharing_show_more_like = 2130838441;
    public static final int sharing_yahoo_logo_dark = 2130838442;
    public static final int sharing_yahoo_logo_light = 2130838443;
    /**
     * Every sidebar_category_ selector is assigned in the static block except the politics one.
     * Their ids, 2130838444 to 2130838456, are consecutive, so politics at 2130838452 keeps its
     * slot between news (2130838451) and science (2130838453) however it is initialized.
     */
    public static final int sidebar_category_allstories_icon_selector;
    public static final int sidebar_category_business_icon_selector;
    public static final int sidebar_category_celebrities_icon_selector;
    public static final int sidebar_category_entertainment_icon_selector;
    public static final int sidebar_category_finance_icon_selector;
    public static final int sidebar_category_media_icon_selector;
    public static final int sidebar_category_mysaves_icon_selector;
    public static final int sidebar_category_news_icon_selector;
    public static final int sidebar_category_politics_icon_selector = 2130838452;
    public static final int sidebar_category_science_icon_selector;
    public static final int sidebar_category_society_icon_selector;
    public static final int sidebar_category_sports_icon_selector;
    public static final int sidebar_category_technology_icon_selector;
    /**
     * The six sidebar_magazine_ selectors, all blank, take consecutive ids 2130838462 to
     * 2130838467. They cover beauty, food, health, movies, tech and travel; there are no diy,
     * parenting or style selectors to pair with the magazine_category_ fields.
     */
    public static final int sidebar_magazine_beauty_icon_selector;
    public static final int sidebar_magazine_food_icon_selector;
    public static final int sidebar_magazine_health_icon_selector;
    public static final int sidebar_magazine_movies_icon_selector;
    public static final int sidebar_magazine_tech_icon_selector;
    public static final int sidebar_magazine_travel_icon_selector;
    public static final int sidebar_settings_bg = 2130838471;
    public static final int single_pixel = 2130838482;
    /**
     * The smiley ids are consecutive from 2130838484 (smiley1) to 2130838577 (smiley9): 94 fields,
     * ordered as strings. The suffixes present are 1 to 79 and 100 to 114. smiley2 is 2130838510,
     * 26 above smiley1, because smiley10 to smiley19 and smiley100 to smiley114 sort between them.
     */
    public static final int smiley1 = 2130838484;
    public static final int smiley10 = 2130838485;
    public static final int smiley100 = 2130838486;
    public static final int smiley101 = 2130838487;
    public static final int smiley102 = 2130838488;
    public static final int smiley103 = 2130838489;
    public static final int smiley104 = 2130838490;
    public static final int smiley105 = 2130838491;
    public static final int smiley106 = 2130838492;
    public static final int smiley107 = 2130838493;
    public static final int smiley108 = 2130838494;
    public static final int smiley109 = 2130838495;
    public static final int smiley11 = 2130838496;
    public static final int smiley110 = 2130838497;
    public static final int smiley111 = 2130838498;
    public static final int smiley112 = 2130838499;
    public static final int smiley113 = 2130838500;
    public static final int smiley114 = 2130838501;
    public static final int smiley12 = 2130838502;
    public static final int smiley13 = 2130838503;
    public static final int smiley14 = 2130838504;
    public static final int smiley15 = 2130838505;
    public static final int smiley16 = 2130838506;
    public static final int smiley17 = 2130838507;
    public static final int smiley18 = 2130838508;
    public static final int smiley19 = 2130838509;
    public static final int smiley2 = 2130838510;
    public static final int smiley20 = 2130838511;
    public static final int smiley21 = 2130838512;
    public static final int smiley22 = 2130838513;
    public static final int smiley23 = 2130838514;
    public static final int smiley24 = 2130838515;
    public static final int smiley25 = 2130838516;
    public static final int smiley26 = 2130838517;
    public static final int smiley27 = 2130838518;
    public static final int smiley28 = 2130838519;
    public static final int smiley29 = 2130838520;
    public static final int smiley3 = 2130838521;
    public static final int smiley30 = 2130838522;
    public static final int smiley31 = 2130838523;
    public static final int smiley32 = 2130838524;
    public static final int smiley33 = 2130838525;
    public static final int smiley34 = 2130838526;
    public static final int smiley35 = 2130838527;
    public static final int smiley36 = 2130838528;
    public static final int smiley37 = 2130838529;
    public static final int smiley38 = 2130838530;
    public static final int smiley39 = 2130838531;
    public static final int smiley4 = 2130838532;
    public static final int smiley40 = 2130838533;
    public static final int smiley41 = 2130838534;
    public static final int smiley42 = 2130838535;
    public static final int smiley43 = 2130838536;
    public static final int smiley44 = 2130838537;
    public static final int smiley45 = 2130838538;
    public static final int smiley46 = 2130838539;
    public static final int smiley47 = 2130838540;
    public static final int smiley48 = 2130838541;
    public static final int smiley49 = 2130838542;
    public static final int smiley5 = 2130838543;
    public static final int smiley50 = 2130838544;
    public static final int smiley51 = 2130838545;
    public static final int smiley52 = 2130838546;
    public static final int smiley53 = 2130838547;
    public static final int smiley54 = 2130838548;
    public static final int smiley55 = 2130838549;
    public static final int smiley56 = 2130838550;
    public static final int smiley57 = 2130838551;
    public static final int smiley58 = 2130838552;
    public static final int smiley59 = 2130838553;
    public static final int smiley6 = 2130838554;
    public static final int smiley60 = 2130838555;
    public static final int smiley61 = 2130838556;
    public static final int smiley62 = 2130838557;
    public static final int smiley63 = 2130838558;
    public static final int smiley64 = 2130838559;
    public static final int smiley65 = 2130838560;
    public static final int smiley66 = 2130838561;
    public static final int smiley67 = 2130838562;
    public static final int smiley68 = 2130838563;
    public static final int smiley69 = 2130838564;
    public static final int smiley7 = 2130838565;
    public static final int smiley70 = 2130838566;
    public static final int smiley71 = 2130838567;
    public static final int smiley72 = 2130838568;
    public static final int smiley73 = 2130838569;
    public static final int smiley74 = 2130838570;
    public static final int smiley75 = 2130838571;
    public static final int smiley76 = 2130838572;
    public static final int smiley77 = 2130838573;
    public static final int smiley78 = 2130838574;
    public static final int smiley79 = 2130838575;
    /**
     * smiley8 (2130838576) and smiley9 (2130838577) close the run. The highest two-digit suffix
     * declared is 79, so a number from 80 to 99 has no smiley field.
     */
    public static final int smiley8 = 2130838576;
    public static final int smiley9 = 2130838577;
    public static final int sms_count_bg = 2130838578;
    public static final int spot_mask = 2130838581;
    /**
     * The three star rating ids are consecutive (2130838582 to 2130838584), with stars_4_5 between
     * stars_4 and stars_5 by name.
     */
    public static final int stars_4 = 2130838582;
    public static final int stars_4_5 = 2130838583;
    public static final int stars_5 = 2130838584;
    public static final int statusbar_overlay_shadow = 2130838585;
    public static final int stream_activity_divider = 2130838587;
    public static final int stream_videostart = 2130838588;
    public static final int streamactivity_ads_item_bg = 2130838589;
    /**
     * The four streamactivity_ text color ids are consecutive from 2130838590 to 2130838593, next
     * to the ads item background at 2130838589.
     */
    public static final int streamactivity_moneyball_textcolor = 2130838590;
    public static final int streamactivity_publisher_textcolor = 2130838591;
    public static final int streamactivity_topic_read_textcolor = 2130838592;
    public static final int streamactivity_topic_textcolor = 2130838593;
    public static final int swipe_hint_bg = 2130838595;
    public static final int swipe_hint_left_arrow = 2130838596;
    public static final int swipe_hint_right_arrow = 2130838597;
    public static final int swipe_hint_transparent_container = 2130838598;
    public static final int timer_background_gradient = 2130838601;
    /**
     * topics_checkbox and topics_dismiss_checkbox are blank, set to 2130838602 and 2130838603 in
     * the static block, and transparent_4x4 follows as a constant at 2130838604.
     */
    public static final int topics_checkbox;
    public static final int topics_dismiss_checkbox;
    public static final int transparent_4x4 = 2130838604;
    public static final int video_postplay_button_bkg = 2130838605;
    public static final int videoclose = 2130838606;
    /**
     * xmark is assigned 2130838645 in the static block. The declaration before it, videoclose, is
     * 2130838606, so 38 values between them belong to no field here.
     */
    public static final int xmark;
    public static final int yahoo_star_rating_bar = 2130838646;
    public static final int yellow_btn = 2130838647;
    public static final int ymb_button_round_edges = 2130838648;
    public static final int ymb_button_round_edges_dark = 2130838649;
    /**
     * The highest id among the declarations apart from header_blue (2130838681). The values
     * 2130838651 to 2130838680 between them belong to no field in this class.
     */
    public static final int ymb_button_round_edges_stateful = 2130838650;

    // Assigned at class initialization so these ids are not inlined as compile-time constants.
    static {
        // Each blank final declared above must be definitely assigned exactly once here, or
        // compilation fails, so deleting or duplicating an assignment is a compile error rather
        // than a silent change. The block runs once, when the class is initialized. Reading any
        // blank field triggers that initialization, but reading a declaration-initialized constant
        // does not, because its value was already copied into the caller.
        background_tab = 2130837575;
        bg_ab_dense = 2130837578;
        bg_blue_alert = 2130837580;
        bg_card = 2130837582;
        bg_more_external_article_text = 2130837590;
        bg_red_alert = 2130837593;
        bg_yellow_alert = 2130837603;
        bigtop_gradient = 2130837606;
        bookmark = 2130837608;
        // Changing a value in this block reaches existing callers without recompiling them,
        // because they read the field at run time. Changing a declaration-initialized value above
        // does not reach classes compiled earlier, which keep the old inlined number.
        btn_share_facebook_normal = 2130837631;
        btn_share_facebook_white_normal = 2130837632;
        btn_share_mail_normal = 2130837634;
        btn_share_mail_white_normal = 2130837636;
        btn_share_more_normal = 2130837637;
        btn_share_more_white_normal = 2130837639;
        btn_share_tumblr_normal = 2130837640;
        btn_share_tumblr_white_normal = 2130837642;
        btn_share_twitter_normal = 2130837643;
        btn_share_twitter_white_normal = 2130837645;
        card_background = 2130837652;
        // These assignments cover each category_ field except category_politics,
        // category_politics_selected, category_politics_white and category_polotics_selected,
        // which get their values in their declarations. That is why the assignments jump from
        // category_news_white (2130837720) to category_saved (2130837727).
        category_all = 2130837691;
        category_all_selected = 2130837692;
        category_all_white = 2130837693;
        category_business = 2130837694;
        category_business_selected = 2130837695;
        category_business_white = 2130837696;
        category_celebrities = 2130837697;
        category_celebrities_selected = 2130837698;
        category_celebrities_white = 2130837699;
        category_entertainment = 2130837701;
        category_entertainment_selected = 2130837702;
        category_entertainment_white = 2130837703;
        category_finance = 2130837704;
        category_finance_selected = 2130837705;
        category_finance_white = 2130837706;
        category_local = 2130837709;
        category_media = 2130837710;
        category_media_selected = 2130837711;
        category_media_white = 2130837712;
        category_news = 2130837718;
        category_news_selected = 2130837719;
        category_news_white = 2130837720;
        category_saved = 2130837727;
        category_saved_selected = 2130837728;
        category_saved_white = 2130837729;
        category_science = 2130837730;
        category_science_selected = 2130837731;
        category_science_white = 2130837732;
        category_society = 2130837738;
        category_society_selected = 2130837739;
        category_society_white = 2130837740;
        category_sports = 2130837741;
        category_sports_selected = 2130837742;
        category_sports_white = 2130837743;
        category_technology = 2130837744;
        category_technology_selected = 2130837745;
        category_technology_white = 2130837746;
        checkmark = 2130837748;
        // The assignments follow declaration order, and none reads another field, so reordering
        // lines within the block changes nothing; only the value on each line matters.
        default_ptr_rotate = 2130837839;
        font_checkbox = 2130837894;
        ic_list_checked = 2130837967;
        ic_list_checked_white = 2130837968;
        ic_list_unchecked_white = 2130837970;
        icn_comment_avatar_purple = 2130838021;
        icn_comments = 2130838022;
        icn_comments_show_less = 2130838025;
        icn_comments_show_more = 2130838026;
        icn_readmore = 2130838065;
        icn_share = 2130838084;
        icn_small_yahoo_default = 2130838088;
        icn_stream_beauty = 2130838095;
        icn_stream_comments = 2130838096;
        icn_stream_food = 2130838098;
        icn_stream_health = 2130838099;
        icn_stream_movies = 2130838100;
        icn_stream_parenting = 2130838101;
        icn_stream_style = 2130838102;
        icn_stream_tech = 2130838103;
        icn_yahoo_default = 2130838121;
        indicator_arrow = 2130838136;
        indicator_bg_bottom = 2130838137;
        indicator_bg_top = 2130838138;
        listview_background = 2130838141;
        // magazine_category_diy is not assigned here because its declaration already holds
        // 2130838203. That is why beauty (2130838202) is followed directly by food (2130838204).
        magazine_category_beauty = 2130838202;
        magazine_category_food = 2130838204;
        magazine_category_health = 2130838205;
        magazine_category_movies = 2130838206;
        magazine_category_parenting = 2130838207;
        magazine_category_style = 2130838208;
        magazine_category_tech = 2130838209;
        magazine_category_travel = 2130838210;
        // ptr_globe_00 is the only ptr_globe_ field set here. Its siblings from ptr_globe_01 on
        // are constants, so among them only ptr_globe_00 cannot appear in a switch case label.
        ptr_globe_00 = 2130838295;
        // The sidebar_category_ assignments jump from news (2130838451) to science (2130838453)
        // because the politics selector is a constant in its declaration.
        sidebar_category_allstories_icon_selector = 2130838444;
        sidebar_category_business_icon_selector = 2130838445;
        sidebar_category_celebrities_icon_selector = 2130838446;
        sidebar_category_entertainment_icon_selector = 2130838447;
        sidebar_category_finance_icon_selector = 2130838448;
        sidebar_category_media_icon_selector = 2130838449;
        sidebar_category_mysaves_icon_selector = 2130838450;
        sidebar_category_news_icon_selector = 2130838451;
        sidebar_category_science_icon_selector = 2130838453;
        sidebar_category_society_icon_selector = 2130838454;
        sidebar_category_sports_icon_selector = 2130838455;
        sidebar_category_technology_icon_selector = 2130838456;
        sidebar_magazine_beauty_icon_selector = 2130838462;
        sidebar_magazine_food_icon_selector = 2130838463;
        sidebar_magazine_health_icon_selector = 2130838464;
        sidebar_magazine_movies_icon_selector = 2130838465;
        sidebar_magazine_tech_icon_selector = 2130838466;
        sidebar_magazine_travel_icon_selector = 2130838467;
        topics_checkbox = 2130838602;
        topics_dismiss_checkbox = 2130838603;
        // The final assignment. The block holds 113 assignments, matching the blank finals above
        // one for one, since each blank final must be set exactly once and no field initialized in
        // its declaration may be assigned again.
        xmark = 2130838645;
    }
}
