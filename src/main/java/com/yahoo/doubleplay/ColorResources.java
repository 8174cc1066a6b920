/*
 * Declares named int constants, one per colour-related name, with no methods and no state beyond
 * these values. Most fields are compile-time constants initialised at their declaration. The rest
 * are blank finals given their values in the static block at the end, so readers fetch those from
 * this class at run time and trigger its initialisation on first access. Values rise in the
 * character order of the names, apart from four entries from 2131362338 to 2131362341. Both kinds
 * of field share that one numbering.
 */
package com.yahoo.doubleplay;

/**
 * Declared final so no subclass can add or shadow fields. Every member is static, so callers read
 * values as ColorResources.name without an instance. The class declares no methods, and its only
 * run-time work is the static block at the bottom.
 */
public final class ColorResources {
    /**
     * Inline values like this are compile-time constants, so 2131361792 is copied into every class
     * that reads the field; after changing it, those readers must be recompiled or they keep the
     * old number. Numbering starts here and steps by one in name order, for example
     * account_3pa_stroke_light is 2131361793.
     */
    public static final int account_3pa_stroke_dark = 2131361792;
    public static final int account_3pa_stroke_light = 2131361793;
    public static final int account_almost_transparent = 2131361794;
    public static final int account_almost_transparent_dark = 2131361795;
    public static final int account_almost_transparent_light = 2131361796;
    public static final int account_background_dark = 2131361797;
    public static final int account_background_light = 2131361798;
    public static final int account_btn_txt_purple = 2131361799;
    public static final int account_btn_txt_purple_disabled = 2131361800;
    public static final int account_dialog_negative_button = 2131361801;
    public static final int account_dialog_positive_button = 2131361802;
    public static final int account_edit_hint = 2131361803;
    public static final int account_legal = 2131361804;
    public static final int account_legal_hightlight = 2131361805;
    public static final int account_loginScreen_background = 2131361806;
    public static final int account_settings_items_text = 2131361807;
    public static final int account_sign_in_line = 2131361808;
    public static final int account_sign_in_top_line = 2131361809;
    public static final int account_sign_in_top_text = 2131361810;
    public static final int account_sign_in_white = 2131361811;
    public static final int account_signin_button_background_dark = 2131361812;
    public static final int account_signin_button_background_light = 2131361813;
    public static final int account_signin_button_background_pressed_dark = 2131361814;
    public static final int account_signin_button_background_pressed_light = 2131361815;
    public static final int account_signin_error_dark = 2131361816;
    public static final int account_signin_error_light = 2131361817;
    public static final int account_signin_txt_hint = 2131361818;
    public static final int account_signin_txt_input = 2131361819;
    public static final int account_signin_txt_label_dark = 2131361820;
    public static final int account_signin_txt_label_light = 2131361821;
    public static final int account_signup_button_background_dark = 2131361822;
    public static final int account_signup_button_background_light = 2131361823;
    public static final int account_signup_button_background_pressed_dark = 2131361824;
    public static final int account_signup_button_background_pressed_light = 2131361825;
    public static final int account_sso_action_bar_background_dark = 2131361826;
    public static final int account_sso_action_bar_background_light = 2131361827;
    public static final int account_sso_action_bar_divider_dark = 2131361828;
    public static final int account_sso_action_bar_divider_light = 2131361829;
    public static final int account_sso_add_account_button_text = 2131361830;
    public static final int account_sso_signout_button_background_dark = 2131361831;
    public static final int account_sso_signout_button_background_default_light = 2131361832;
    public static final int account_sso_signout_button_background_pressed_dark = 2131361833;
    public static final int account_sso_signout_button_background_pressed_light = 2131361834;
    public static final int account_sso_signout_button_text = 2131361835;
    public static final int account_sso_text_color_dark = 2131361836;
    public static final int account_sso_text_color_light = 2131361837;
    public static final int account_sso_title_text_color_dark = 2131361838;
    public static final int account_sso_title_text_color_light = 2131361839;
    public static final int account_sso_user_card_active_background_dark = 2131361840;
    public static final int account_sso_user_card_active_background_light = 2131361841;
    public static final int account_sso_user_card_background_dark = 2131361842;
    public static final int account_sso_user_card_background_light = 2131361843;
    /**
     * The one-step numbering carries straight across prefixes:
     * account_sso_user_card_background_light is 2131361843 and this entry is 2131361844, so the
     * prefix of a name cannot be recovered from its value.
     */
    public static final int actionbar_button_background = 2131361844;
    public static final int ad_install_now_button = 2131361845;
    public static final int ad_light_background_color = 2131361846;
    public static final int ad_solid_background = 2131361847;
    public static final int ad_sponsored_color = 2131361848;
    /**
     * Blank final with no initialiser; it gets 2131361849 in the static block, and
     * all_stories_bar_start gets 2131361850. Both still sit in the shared sequence between
     * ad_sponsored_color (2131361848) and almost_fully_transparent_background (2131361851), so
     * deferred and inline fields differ only in how readers bind to them.
     */
    public static final int all_stories_bar_end;
    public static final int all_stories_bar_start;
    public static final int almost_fully_transparent_background = 2131361851;
    public static final int android_white_offset = 2131361852;
    /**
     * The three article_backend fields are deferred and take 2131361853 to 2131361855, filling the
     * run between android_white_offset (2131361852) and author_name_color (2131361856).
     */
    public static final int article_backend_dark;
    public static final int article_backend_light;
    public static final int article_backend_medium;
    public static final int author_name_color = 2131361856;
    public static final int auto_suggest_articles = 2131361857;
    public static final int auto_suggest_topics = 2131361858;
    /**
     * 2131361859 belongs to no field: auto_suggest_topics ends at 2131361858 and this entry takes
     * 2131361860, so not every number in the range maps to a field here.
     */
    public static final int bg_ab_article = 2131361860;
    /**
     * Deferred to 2131361863, leaving 2131361861 and 2131361862 without a field; black_80
     * continues inline at 2131361864.
     */
    public static final int black;
    public static final int black_80 = 2131361864;
    public static final int black_alpha_54 = 2131361865;
    public static final int blue = 2131361866;
    /**
     * The plain blue, red and yellow breaking_news colours are blank finals (2131361867,
     * 2131361873, 2131361877), each just before its inline _action and _toast variants. A switch
     * case label can use breaking_news_blue_action but not breaking_news_blue, since only a
     * constant variable may appear there.
     */
    public static final int breaking_news_blue;
    public static final int breaking_news_blue_action = 2131361868;
    public static final int breaking_news_blue_toast = 2131361869;
    public static final int breaking_news_default_background = 2131361870;
    public static final int breaking_news_hyperlink = 2131361871;
    /**
     * 2131361872 has no field: breaking_news_hyperlink is 2131361871 and this deferred entry gets
     * 2131361873.
     */
    public static final int breaking_news_red;
    public static final int breaking_news_red_action = 2131361874;
    public static final int breaking_news_red_toast = 2131361875;
    public static final int breaking_news_timestamp = 2131361876;
    public static final int breaking_news_yellow;
    public static final int breaking_news_yellow_action = 2131361878;
    public static final int breaking_news_yellow_toast = 2131361879;
    /**
     * The _bar_end/_bar_start pairs number end one below start because "end" sorts before "start",
     * here 2131361880 and 2131361881. Every such non-magazine pair except politics is assigned in
     * the static block.
     */
    public static final int business_bar_end;
    public static final int business_bar_start;
    /**
     * Deferred to 2131361936. The 54 numbers 2131361882 to 2131361935, after business_bar_start,
     * belong to no field in this class.
     */
    public static final int categories_list_filter_color;
    public static final int category_edit_bg = 2131361937;
    public static final int category_edit_description_text = 2131361938;
    public static final int category_item_background_default_color = 2131361939;
    public static final int category_item_background_highlight_color = 2131361940;
    public static final int category_navigation_activity_category_name_color = 2131361941;
    public static final int category_navigation_item_divider = 2131361942;
    public static final int category_title_color = 2131361943;
    /**
     * Deferred pair 2131361944/2131361945, directly after the inline category_title_color
     * (2131361943).
     */
    public static final int celebrities_bar_end;
    public static final int celebrities_bar_start;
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
    /**
     * 2131361958 is unused, between chrome_time_remaining_text (2131361957) and this entry
     * (2131361959).
     */
    public static final int comment_divider = 2131361959;
    /**
     * The vote colours and the comments_stream icons are blank finals (2131361960, 2131361964 to
     * 2131361967) interleaved with inline siblings such as comment_purple (2131361961). Reading a
     * vote colour triggers class initialisation, while reading comment_purple yields an inlined
     * number and does not initialise the class.
     */
    public static final int comment_downvote_color;
    public static final int comment_purple = 2131361961;
    public static final int comment_reply_background = 2131361962;
    public static final int comment_time_stamp = 2131361963;
    public static final int comment_upvote_color;
    public static final int comment_vote_disabled_color;
    public static final int comments_stream_icn_dark;
    public static final int comments_stream_icn_light;
    public static final int common_action_bar_splitter = 2131361968;
    public static final int common_signin_btn_dark_text_default = 2131361969;
    public static final int common_signin_btn_dark_text_disabled = 2131361970;
    public static final int common_signin_btn_dark_text_focused = 2131361971;
    public static final int common_signin_btn_dark_text_pressed = 2131361972;
    public static final int common_signin_btn_default_background = 2131361973;
    public static final int common_signin_btn_light_text_default = 2131361974;
    public static final int common_signin_btn_light_text_disabled = 2131361975;
    public static final int common_signin_btn_light_text_focused = 2131361976;
    public static final int common_signin_btn_light_text_pressed = 2131361977;
    /**
     * 2131362338 and 2131362339 break the name-order numbering, since the neighbours on either
     * side are 2131361977 and 2131361978. Code that assumes values sorted by name, or derives a
     * range from a group's first and last entries, must allow for these and for the later
     * 2131362340 and 2131362341.
     */
    public static final int common_signin_btn_text_dark = 2131362338;
    public static final int common_signin_btn_text_light = 2131362339;
    public static final int customview_richedittext_defaultbackcolor = 2131361978;
    public static final int customview_toolbar_1 = 2131361979;
    /**
     * Numbered 2131361980, before customview_toolbar_2 (2131361981), because "10" sorts before
     * "2". Adding 1 to customview_toolbar_1 (2131361979) therefore gives this field, not _2.
     */
    public static final int customview_toolbar_10 = 2131361980;
    public static final int customview_toolbar_2 = 2131361981;
    public static final int customview_toolbar_3 = 2131361982;
    public static final int customview_toolbar_4 = 2131361983;
    public static final int customview_toolbar_5 = 2131361984;
    public static final int customview_toolbar_6 = 2131361985;
    public static final int customview_toolbar_7 = 2131361986;
    public static final int customview_toolbar_8 = 2131361987;
    public static final int customview_toolbar_9 = 2131361988;
    /**
     * 2131361989 is unused between customview_toolbar_9 (2131361988) and this entry (2131361990).
     */
    public static final int dark_grey = 2131361990;
    /**
     * default_background_color_0 to _8 run contiguously from 2131361991 to 2131361999, so for
     * these nine, suffix n has value 2131361991 + n; for example _8 is 2131361999.
     */
    public static final int default_background_color_0 = 2131361991;
    public static final int default_background_color_1 = 2131361992;
    public static final int default_background_color_2 = 2131361993;
    public static final int default_background_color_3 = 2131361994;
    public static final int default_background_color_4 = 2131361995;
    public static final int default_background_color_5 = 2131361996;
    public static final int default_background_color_6 = 2131361997;
    public static final int default_background_color_7 = 2131361998;
    public static final int default_background_color_8 = 2131361999;
    /**
     * 2131362000 has no field: default_background_color_8 ends at 2131361999 and this entry starts
     * at 2131362001.
     */
    public static final int dense_view_separator = 2131362001;
    public static final int dense_view_text_colour = 2131362002;
    public static final int detail_activity_continue_reading_default = 2131362003;
    public static final int detail_activity_continue_reading_pressed = 2131362004;
    /**
     * Deferred pair 2131362005/2131362006, between detail_activity_continue_reading_pressed
     * (2131362004) and events_actionbar_background (2131362007).
     */
    public static final int entertainment_bar_end;
    public static final int entertainment_bar_start;
    public static final int events_actionbar_background = 2131362007;
    public static final int events_category_item_background_highlight_color = 2131362008;
    public static final int events_category_navigation_item_divider = 2131362009;
    public static final int events_selected = 2131362010;
    public static final int expandable_learn_more_text = 2131362011;
    public static final int expandable_sponsor_text = 2131362012;
    public static final int file_picker_gray_line = 2131362013;
    public static final int file_picker_grid_text = 2131362014;
    public static final int file_picker_grid_text_background = 2131362015;
    public static final int file_picker_item_selected = 2131362016;
    /**
     * Deferred pair 2131362017/2131362018. After it, 2131362019 to 2131362024 belong to no field,
     * and footer_comment_count_color resumes at 2131362025.
     */
    public static final int finance_bar_end;
    public static final int finance_bar_start;
    public static final int footer_comment_count_color = 2131362025;
    public static final int footer_source_color = 2131362026;
    public static final int fullpage_ad_title_color = 2131362028;
    /**
     * Deferred to 2131362029, a value distinct from dark_grey (2131361990), hint_of_grey
     * (2131362036) and sidebar_grey (2131362238).
     */
    public static final int gray;
    public static final int green = 2131362030;
    public static final int header_blue = 2131362035;
    public static final int hint_of_grey;
    public static final int homerun_text_color = 2131362038;
    /**
     * hr_topic_text and both image_*_background_color fields are deferred (2131362039, 2131362040,
     * 2131362042). image_default_backgroud between them stays an inline constant at 2131362041.
     */
    public static final int hr_topic_text;
    public static final int image_dark_background_color;
    public static final int image_default_backgroud = 2131362041;
    public static final int image_light_background_color;
    public static final int item_focused = 2131362043;
    public static final int item_normal = 2131362044;
    public static final int item_pressed = 2131362045;
    public static final int label_txt_blue = 2131362046;
    public static final int listview_background_color = 2131362050;
    /**
     * Deferred pair 2131362051/2131362052, right after listview_background_color (2131362050).
     */
    public static final int local_news_bar_end;
    public static final int local_news_bar_start;
    public static final int login_background_dark = 2131362053;
    public static final int login_footer_dark = 2131362054;
    /**
     * From here through magazine_tv_bar_start, every field is a blank final. Together they form 39
     * consecutive values, 2131362055 to 2131362093, with no inline constant between: 13 bar pairs
     * and 13 category colours in name order.
     */
    public static final int magazine_autos_bar_end;
    public static final int magazine_autos_bar_start;
    public static final int magazine_beauty_bar_end;
    public static final int magazine_beauty_bar_start;
    /**
     * Category colours run from 2131362059 (autos) to 2131362071 (tv), one per topic
     * alphabetically. Autos and beauty bars come before them because their names sort below
     * "magazine_category".
     */
    public static final int magazine_category_color_autos;
    public static final int magazine_category_color_beauty;
    public static final int magazine_category_color_food;
    public static final int magazine_category_color_health;
    public static final int magazine_category_color_makers;
    public static final int magazine_category_color_movies;
    public static final int magazine_category_color_music;
    public static final int magazine_category_color_parenting;
    public static final int magazine_category_color_politics;
    public static final int magazine_category_color_style;
    public static final int magazine_category_color_tech;
    public static final int magazine_category_color_travel;
    public static final int magazine_category_color_tv;
    /**
     * Bar pairs resume at 2131362072 for food and end with the tv pair at 2131362092/2131362093,
     * so a topic's bars are not adjacent to its category colour.
     */
    public static final int magazine_food_bar_end;
    public static final int magazine_food_bar_start;
    public static final int magazine_health_bar_end;
    public static final int magazine_health_bar_start;
    public static final int magazine_makers_bar_end;
    public static final int magazine_makers_bar_start;
    public static final int magazine_movies_bar_end;
    public static final int magazine_movies_bar_start;
    public static final int magazine_music_bar_end;
    public static final int magazine_music_bar_start;
    public static final int magazine_parenting_bar_end;
    public static final int magazine_parenting_bar_start;
    public static final int magazine_politics_bar_end;
    public static final int magazine_politics_bar_start;
    public static final int magazine_style_bar_end;
    public static final int magazine_style_bar_start;
    public static final int magazine_tech_bar_end;
    public static final int magazine_tech_bar_start;
    public static final int magazine_travel_bar_end;
    public static final int magazine_travel_bar_start;
    public static final int magazine_tv_bar_end;
    public static final int magazine_tv_bar_start;
    /**
     * Deferred pair 2131362094/2131362095, directly following the magazine block.
     */
    public static final int media_bar_end;
    public static final int media_bar_start;
    public static final int moneyball_bg = 2131362096;
    public static final int moneyball_title = 2131362097;
    public static final int more_button_purple = 2131362098;
    public static final int my_saves_card_gradient = 2131362099;
    /**
     * Deferred pair 2131362100/2131362101. my_saves_card_gradient (2131362099) sits just before it
     * because the underscore sorts below the letter s.
     */
    public static final int mysaves_bar_end;
    public static final int mysaves_bar_start;
    /**
     * Lies in the out-of-sequence high run at 2131362340, not between mysaves_bar_start
     * (2131362101) and nav_text_purple (2131362102).
     */
    public static final int nav_btn_color_selector = 2131362340;
    public static final int nav_text_purple = 2131362102;
    /**
     * Deferred pair 2131362103/2131362104.
     */
    public static final int news_bar_end;
    public static final int news_bar_start;
    public static final int news_feed_background = 2131362105;
    /**
     * The news_feed_category_color_* fields occupy 14 consecutive values, 2131362106 to
     * 2131362119. All are deferred except _default (2131362109) and _politics (2131362115), which
     * are inline compile-time constants.
     */
    public static final int news_feed_category_color_all_stories;
    public static final int news_feed_category_color_business;
    public static final int news_feed_category_color_celebrities;
    public static final int news_feed_category_color_default = 2131362109;
    public static final int news_feed_category_color_entertainment;
    public static final int news_feed_category_color_finance;
    public static final int news_feed_category_color_media;
    public static final int news_feed_category_color_mysaves;
    public static final int news_feed_category_color_news;
    /**
     * Unlike its deferred category siblings, readers get 2131362115 copied in at compile time.
     */
    public static final int news_feed_category_color_politics = 2131362115;
    public static final int news_feed_category_color_science;
    public static final int news_feed_category_color_society;
    public static final int news_feed_category_color_sports;
    public static final int news_feed_category_color_technology;
    /**
     * 2131362120 to 2131362122 are unused, between news_feed_category_color_technology and this
     * entry at 2131362123.
     */
    public static final int overflow_menu_divider_color = 2131362123;
    /**
     * At 2131362341 it ends the high run begun by common_signin_btn_text_dark, while its name
     * neighbours are 2131362123 and 2131362124.
     */
    public static final int overflow_menu_item_color_selector = 2131362341;
    public static final int overflow_menu_item_selected = 2131362124;
    public static final int overflow_menu_text = 2131362125;
    public static final int overlay_title = 2131362126;
    /**
     * The only non-magazine bar pair initialised inline (2131362130/2131362131), while
     * magazine_politics_bar_* are deferred. The numbers 2131362127 to 2131362129 just before are
     * unused.
     */
    public static final int politics_bar_end = 2131362130;
    public static final int politics_bar_start = 2131362131;
    public static final int popup_background_gray = 2131362132;
    public static final int postcard_actionbar_button_focused = 2131362133;
    public static final int postcard_actionbar_button_focused_solid_theme = 2131362134;
    public static final int postcard_actionbar_button_pressed = 2131362135;
    public static final int postcard_actionbar_button_pressed_solid_theme = 2131362136;
    public static final int postcard_actionbar_menuitem_text = 2131362137;
    public static final int postcard_actionbar_menuitem_text_disabled = 2131362138;
    public static final int postcard_actionbar_menuitem_text_solid = 2131362139;
    public static final int postcard_actionmode_background = 2131362140;
    public static final int postcard_actionmode_text = 2131362141;
    public static final int postcard_blue_accent = 2131362142;
    public static final int postcard_chooser_thumbnail_placeholder = 2131362143;
    public static final int postcard_console_theme_primary = 2131362144;
    public static final int postcard_default_purple_fallback = 2131362145;
    public static final int pull_article_text_background = 2131362146;
    public static final int pull_article_text_color = 2131362147;
    public static final int purple = 2131362148;
    public static final int red = 2131362149;
    /**
     * regions_country_color (2131362150) and regions_language_color (2131362152) are deferred,
     * with the inline regions_item_selected at 2131362151 between them.
     */
    public static final int regions_country_color;
    public static final int regions_item_selected = 2131362151;
    public static final int regions_language_color;
    public static final int regions_list_divider_color = 2131362153;
    public static final int relative_date_time_grey = 2131362154;
    public static final int report_comment_dialog_bg = 2131362155;
    public static final int report_comment_dialog_border = 2131362156;
    /**
     * Deferred pair 2131362157/2131362158.
     */
    public static final int science_bar_end;
    public static final int science_bar_start;
    /**
     * After this entry (2131362159), the 23 numbers 2131362160 to 2131362182 have no field here.
     */
    public static final int screen_background_black = 2131362159;
    public static final int semi_trans_background = 2131362183;
    /**
     * Deferred at 2131362184 and 2131362185; settings_text_color resumes inline at 2131362186.
     */
    public static final int settings_ab_title_color;
    public static final int settings_alpha_overlay;
    public static final int settings_text_color = 2131362186;
    public static final int settings_text_color_disabled = 2131362187;
    public static final int settings_text_summary = 2131362188;
    /**
     * The sharing_* fields span 40 consecutive inline values, 2131362190 to 2131362229, mostly
     * _dark/_light pairs with dark one below light. 2131362189 just before them is unused.
     */
    public static final int sharing_dialog_background_dark = 2131362190;
    public static final int sharing_dialog_background_light = 2131362191;
    public static final int sharing_gray_transparent = 2131362192;
    public static final int sharing_grid_app_title_background = 2131362193;
    public static final int sharing_grid_service_provider_background_dark = 2131362194;
    public static final int sharing_grid_service_provider_background_light = 2131362195;
    public static final int sharing_grid_service_provider_divider_color_dark = 2131362196;
    public static final int sharing_grid_service_provider_divider_color_light = 2131362197;
    public static final int sharing_grid_title_background_dark = 2131362198;
    public static final int sharing_grid_title_background_light = 2131362199;
    public static final int sharing_grid_title_text_color_dark = 2131362200;
    public static final int sharing_grid_title_text_color_light = 2131362201;
    public static final int sharing_header_text_color_dark = 2131362202;
    public static final int sharing_header_text_color_light = 2131362203;
    public static final int sharing_identity_subtitle_text_color_dark = 2131362204;
    public static final int sharing_identity_subtitle_text_color_light = 2131362205;
    public static final int sharing_identity_text_color_dark = 2131362206;
    public static final int sharing_identity_text_color_light = 2131362207;
    public static final int sharing_item_background_activated_dark = 2131362208;
    public static final int sharing_item_background_activated_light = 2131362209;
    public static final int sharing_item_background_dark = 2131362210;
    public static final int sharing_item_background_light = 2131362211;
    public static final int sharing_item_overlay_focused_dark = 2131362212;
    public static final int sharing_item_overlay_focused_light = 2131362213;
    public static final int sharing_item_separator_dark = 2131362214;
    public static final int sharing_item_separator_light = 2131362215;
    public static final int sharing_item_text_color_dark = 2131362216;
    public static final int sharing_item_text_color_light = 2131362217;
    public static final int sharing_service_provider_background_dark = 2131362218;
    public static final int sharing_service_provider_background_light = 2131362219;
    public static final int sharing_service_provider_text_color_dark = 2131362220;
    public static final int sharing_service_provider_text_color_light = 2131362221;
    public static final int sharing_text_dark = 2131362222;
    public static final int sharing_text_light = 2131362223;
    public static final int sharing_title_background_dark = 2131362224;
    public static final int sharing_title_background_light = 2131362225;
    public static final int sharing_title_text_color_dark = 2131362226;
    public static final int sharing_title_text_color_light = 2131362227;
    public static final int sharing_translucent = 2131362228;
    public static final int sharing_transparent = 2131362229;
    public static final int show_more_text_color = 2131362230;
    /**
     * The sidebar_* entries fill 23 consecutive inline values, 2131362231 to 2131362253, without
     * gaps.
     */
    public static final int sidebar_app_link = 2131362231;
    public static final int sidebar_app_link_alt = 2131362232;
    public static final int sidebar_app_link_alt_background = 2131362233;
    public static final int sidebar_apps_header_shadow = 2131362234;
    public static final int sidebar_blue = 2131362235;
    public static final int sidebar_cache_color_hint = 2131362236;
    public static final int sidebar_divider = 2131362237;
    public static final int sidebar_grey = 2131362238;
    public static final int sidebar_header_background = 2131362239;
    public static final int sidebar_header_text = 2131362240;
    public static final int sidebar_identity_text = 2131362241;
    public static final int sidebar_item_background = 2131362242;
    public static final int sidebar_item_pressed_background = 2131362243;
    public static final int sidebar_item_selected_background = 2131362244;
    public static final int sidebar_item_text_highlighted_light = 2131362245;
    public static final int sidebar_light_grey = 2131362246;
    public static final int sidebar_prodnav_text = 2131362247;
    public static final int sidebar_side_shadow_end = 2131362248;
    public static final int sidebar_side_shadow_start = 2131362249;
    public static final int sidebar_subnav_title = 2131362250;
    public static final int sidebar_text = 2131362251;
    public static final int sidebar_widget_text = 2131362252;
    public static final int sidebar_widget_thumb_text = 2131362253;
    /**
     * Deferred to 2131362254, right after sidebar_widget_thumb_text; the society pair follows,
     * also deferred, at 2131362255/2131362256.
     */
    public static final int slideshow_read_more_text;
    public static final int society_bar_end;
    public static final int society_bar_start;
    public static final int solid_blue = 2131362257;
    public static final int solid_green = 2131362258;
    public static final int solid_orange = 2131362259;
    public static final int solid_red = 2131362260;
    /**
     * The only solid_* colour assigned in the static block (2131362261); the others, 2131362257 to
     * 2131362260 and 2131362262, are inline. 2131362263 after solid_yellow is unused.
     */
    public static final int solid_white;
    public static final int solid_yellow = 2131362262;
    public static final int sponsored_text_dense_view = 2131362264;
    /**
     * Deferred pair 2131362265/2131362266.
     */
    public static final int sports_bar_end;
    public static final int sports_bar_start;
    public static final int stream_activity_ad_color = 2131362267;
    /**
     * The two end-of-stream text colours differ in kind: the dense-view one (2131362268) is
     * deferred, and the visual-view one (2131362276) is inline.
     */
    public static final int stream_activity_dense_view_end_of_stream_text_color;
    public static final int stream_activity_dense_view_row_selected_color = 2131362269;
    public static final int stream_activity_divider_color = 2131362270;
    public static final int stream_activity_publisher_default_color = 2131362271;
    public static final int stream_activity_read_more_color = 2131362272;
    public static final int stream_activity_summary_text_color = 2131362273;
    public static final int stream_activity_topic_default_color = 2131362274;
    public static final int stream_activity_topic_read_color = 2131362275;
    public static final int stream_activity_visual_view_end_of_stream_text_color = 2131362276;
    /**
     * Deferred at 2131362277. The technology pair follows at 2131362283/2131362284 after the
     * unused 2131362279 to 2131362282.
     */
    public static final int stream_image_default_background_color;
    public static final int stream_summary_color = 2131362278;
    public static final int technology_bar_end;
    public static final int technology_bar_start;
    /**
     * Deferred at 2131362289, after the unused 2131362285 to 2131362288; topic_category_color
     * resumes at 2131362291.
     */
    public static final int text_shadow;
    public static final int topic_category_color = 2131362291;
    public static final int translucent_background = 2131362293;
    public static final int translucent_black_ymb = 2131362295;
    /**
     * Deferred at 2131362298, unlike translucent_background (2131362293) and
     * almost_fully_transparent_background (2131361851), which are inline.
     */
    public static final int transparent_background;
    public static final int webview_text = 2131362308;
    /**
     * Deferred at 2131362310, while black_alpha_54 (2131361865) is inline.
     */
    public static final int white_alpha_54;
    public static final int white_background = 2131362311;
    public static final int yahoo_purple = 2131362312;
    public static final int yapps_purple_accent = 2131362313;
    public static final int yellow = 2131362314;
    public static final int ymb_action_bar_top_edge = 2131362315;
    public static final int ymb_text_color_gray = 2131362316;
    /**
     * Last declared and last inline value at 2131362317. The highest number in the class is still
     * overflow_menu_item_color_selector at 2131362341.
     */
    public static final int ypurple = 2131362317;

    // Assigned here rather than inline so the values are not compile-time constants
    static {
        // Each blank final above must be assigned exactly once here: leaving one out or assigning
        // it twice fails compilation. These fields hold 0 until the block runs, but any outside
        // read first triggers class initialisation, so only code running during that
        // initialisation could see 0.
        all_stories_bar_end = 2131361849;
        all_stories_bar_start = 2131361850;
        article_backend_dark = 2131361853;
        article_backend_light = 2131361854;
        article_backend_medium = 2131361855;
        black = 2131361863;
        breaking_news_blue = 2131361867;
        breaking_news_red = 2131361873;
        breaking_news_yellow = 2131361877;
        business_bar_end = 2131361880;
        business_bar_start = 2131361881;
        categories_list_filter_color = 2131361936;
        celebrities_bar_end = 2131361944;
        celebrities_bar_start = 2131361945;
        comment_downvote_color = 2131361960;
        comment_upvote_color = 2131361964;
        comment_vote_disabled_color = 2131361965;
        comments_stream_icn_dark = 2131361966;
        comments_stream_icn_light = 2131361967;
        entertainment_bar_end = 2131362005;
        entertainment_bar_start = 2131362006;
        finance_bar_end = 2131362017;
        finance_bar_start = 2131362018;
        gray = 2131362029;
        hint_of_grey = 2131362036;
        hr_topic_text = 2131362039;
        image_dark_background_color = 2131362040;
        image_light_background_color = 2131362042;
        local_news_bar_end = 2131362051;
        local_news_bar_start = 2131362052;
        // Assignments follow the declaration order. Statement order has no effect on results,
        // since each line stores an independent literal.
        magazine_autos_bar_end = 2131362055;
        magazine_autos_bar_start = 2131362056;
        magazine_beauty_bar_end = 2131362057;
        magazine_beauty_bar_start = 2131362058;
        magazine_category_color_autos = 2131362059;
        magazine_category_color_beauty = 2131362060;
        magazine_category_color_food = 2131362061;
        magazine_category_color_health = 2131362062;
        magazine_category_color_makers = 2131362063;
        magazine_category_color_movies = 2131362064;
        magazine_category_color_music = 2131362065;
        magazine_category_color_parenting = 2131362066;
        magazine_category_color_politics = 2131362067;
        magazine_category_color_style = 2131362068;
        magazine_category_color_tech = 2131362069;
        magazine_category_color_travel = 2131362070;
        magazine_category_color_tv = 2131362071;
        magazine_food_bar_end = 2131362072;
        magazine_food_bar_start = 2131362073;
        magazine_health_bar_end = 2131362074;
        magazine_health_bar_start = 2131362075;
        magazine_makers_bar_end = 2131362076;
        magazine_makers_bar_start = 2131362077;
        magazine_movies_bar_end = 2131362078;
        magazine_movies_bar_start = 2131362079;
        magazine_music_bar_end = 2131362080;
        magazine_music_bar_start = 2131362081;
        magazine_parenting_bar_end = 2131362082;
        magazine_parenting_bar_start = 2131362083;
        magazine_politics_bar_end = 2131362084;
        magazine_politics_bar_start = 2131362085;
        magazine_style_bar_end = 2131362086;
        magazine_style_bar_start = 2131362087;
        magazine_tech_bar_end = 2131362088;
        magazine_tech_bar_start = 2131362089;
        magazine_travel_bar_end = 2131362090;
        magazine_travel_bar_start = 2131362091;
        magazine_tv_bar_end = 2131362092;
        magazine_tv_bar_start = 2131362093;
        media_bar_end = 2131362094;
        media_bar_start = 2131362095;
        mysaves_bar_end = 2131362100;
        mysaves_bar_start = 2131362101;
        news_bar_end = 2131362103;
        news_bar_start = 2131362104;
        // Twelve of the fourteen news_feed_category_color_* fields are set here. _default and
        // _politics are absent because they are initialised at their declarations.
        news_feed_category_color_all_stories = 2131362106;
        news_feed_category_color_business = 2131362107;
        news_feed_category_color_celebrities = 2131362108;
        news_feed_category_color_entertainment = 2131362110;
        news_feed_category_color_finance = 2131362111;
        news_feed_category_color_media = 2131362112;
        news_feed_category_color_mysaves = 2131362113;
        news_feed_category_color_news = 2131362114;
        news_feed_category_color_science = 2131362116;
        news_feed_category_color_society = 2131362117;
        news_feed_category_color_sports = 2131362118;
        news_feed_category_color_technology = 2131362119;
        regions_country_color = 2131362150;
        regions_language_color = 2131362152;
        science_bar_end = 2131362157;
        science_bar_start = 2131362158;
        settings_ab_title_color = 2131362184;
        settings_alpha_overlay = 2131362185;
        slideshow_read_more_text = 2131362254;
        society_bar_end = 2131362255;
        society_bar_start = 2131362256;
        solid_white = 2131362261;
        sports_bar_end = 2131362265;
        sports_bar_start = 2131362266;
        stream_activity_dense_view_end_of_stream_text_color = 2131362268;
        stream_image_default_background_color = 2131362277;
        technology_bar_end = 2131362283;
        technology_bar_start = 2131362284;
        text_shadow = 2131362289;
        transparent_background = 2131362298;
        // Last assignment. A new deferred field needs a declaration without an initialiser above
        // and its value here. A field moved from here to an inline initialiser becomes a constant
        // that readers copy in at compile time.
        white_alpha_54 = 2131362310;
    }
}
