/*
 * Holds int identifiers for color resources as public static final fields of a final class,
 * grouped by name prefix. Most fields get an int literal where they are declared, which makes them
 * compile-time constants that the compiler copies into each class that reads them. The rest are
 * blank finals, each assigned once in the static initializer at the end, so readers fetch their
 * values from this class at run time after it is initialized. There is no mutable state, so
 * callers only read values and need no call order.
 */
package com.yahoo.android.cards;

/**
 * Color resource identifiers.
 */
public final class ColorResources {
    /**
     * Each account_ field is one above the field before it, from account_3pa_stroke_dark at
     * 2131361792 to account_sso_user_card_background_light at 2131361843. Where a name has both
     * variants, the dark one comes first, so account_3pa_stroke_dark is 2131361792 and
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
     * The value jumps from 2131361843 on the line above to 2131361851 here, so the identifiers do
     * not form one unbroken run. Code that gets one identifier by adding an offset to another
     * would land on values no field here holds.
     */
    public static final int almost_fully_transparent_background = 2131361851;
    public static final int base_purple = 2131361859;
    /**
     * Blank final, declared without a value and assigned in the static block, so it is not a
     * constant expression. It cannot be a case label in a switch, and a reading class gets the
     * value stored here at run time rather than a copy made at compile time.
     */
    public static final int black;
    public static final int blue = 2131361866;
    public static final int cancel_button_background = 2131361882;
    public static final int cancel_button_text_color = 2131361883;
    /**
     * Also a blank final; it becomes 2131361884, which falls between base values on either side in
     * name order, since card_event_crafted_by_gray below is 2131361885.
     */
    public static final int card_border_color;
    public static final int card_event_crafted_by_gray = 2131361885;
    public static final int card_event_date_purple = 2131361886;
    public static final int card_event_gray = 2131361887;
    /**
     * The four card_finance_ fields are blank finals that the static block sets to 2131361888
     * through 2131361891. That fills the gap between card_event_gray at 2131361887 and
     * card_horoscope_settings_divider_color at 2131361892.
     */
    public static final int card_finance_blue;
    public static final int card_finance_green;
    public static final int card_finance_red;
    public static final int card_finance_separator;
    public static final int card_horoscope_settings_divider_color = 2131361892;
    public static final int card_horoscope_settings_period_color = 2131361893;
    public static final int card_local_powered_yelp_color_gray = 2131361894;
    /**
     * Blank final set to 2131361895, between card_local_powered_yelp_color_gray at 2131361894 and
     * card_local_subtext_color_gray at 2131361896.
     */
    public static final int card_local_splash_background;
    public static final int card_local_subtext_color_gray = 2131361896;
    /**
     * The four card_parcel_status_ fields are blank finals that receive 2131361897 through
     * 2131361900, in the order they are listed here.
     */
    public static final int card_parcel_status_green;
    public static final int card_parcel_status_orange;
    public static final int card_parcel_status_purple;
    public static final int card_parcel_status_red;
    public static final int card_search_clear_text = 2131361901;
    public static final int card_search_suggest_background = 2131361902;
    /**
     * Blank final set to 2131361903, sitting between the literals 2131361902 above and 2131361904
     * below.
     */
    public static final int card_search_text_solid_theme;
    public static final int card_share_text = 2131361904;
    /**
     * Both splash background fields are blank finals, given 2131361905 and 2131361906 in that
     * order.
     */
    public static final int card_splash_green_background;
    public static final int card_splash_purple_background;
    public static final int card_tag_gray = 2131361907;
    public static final int card_tag_green = 2131361908;
    public static final int card_tag_red = 2131361909;
    public static final int card_tag_yellow = 2131361910;
    public static final int card_weather_shadow = 2131361911;
    public static final int cards_blue = 2131361912;
    public static final int cards_blue_button_default_end = 2131361913;
    public static final int cards_blue_button_default_start = 2131361914;
    public static final int cards_blue_button_focused_solid = 2131361915;
    public static final int cards_blue_button_pressed_end = 2131361916;
    public static final int cards_blue_button_pressed_start = 2131361917;
    /**
     * From here to cards_settings_highlight, blank finals alternate with literal fields.
     * cards_dlv_shadow becomes 2131361918, cards_light_blue 2131361920, the settings action bar
     * and background 2131361921 and 2131361922, and cards_settings_highlight 2131361925. They fill
     * the gaps left by cards_gray at 2131361919 and the settings button and divider at 2131361923
     * and 2131361924.
     */
    public static final int cards_dlv_shadow;
    public static final int cards_gray = 2131361919;
    public static final int cards_light_blue;
    public static final int cards_settings_actionbar;
    public static final int cards_settings_background;
    public static final int cards_settings_button = 2131361923;
    public static final int cards_settings_divider = 2131361924;
    public static final int cards_settings_highlight;
    public static final int cards_settings_text = 2131361926;
    public static final int cards_settings_text_light = 2131361927;
    public static final int cards_transparent_black_30 = 2131361928;
    public static final int cards_transparent_black_50 = 2131361929;
    public static final int cards_transparent_black_70 = 2131361930;
    /**
     * The white_20 and white_50 fields are blank finals set to 2131361931 and 2131361933. They
     * interleave with the literal white_40 at 2131361932 and white_70 at 2131361934.
     */
    public static final int cards_transparent_white_20;
    public static final int cards_transparent_white_40 = 2131361932;
    public static final int cards_transparent_white_50;
    public static final int cards_transparent_white_70 = 2131361934;
    public static final int cards_transparent_white_85 = 2131361935;
    /**
     * The value jumps from 2131361935 above to 2131361958, another break in the sequence.
     */
    public static final int clearable_button_color = 2131361958;
    public static final int common_action_bar_splitter = 2131361968;
    /**
     * The nine common_signin_btn_ fields that carry dark_ or light_ run one apart, from 2131361969
     * to 2131361977.
     */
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
     * These two are listed by name among the common_signin_btn_ fields, but their values,
     * 2131362338 and 2131362339, are far above their neighbors. Field order in this class is
     * therefore not value order.
     */
    public static final int common_signin_btn_text_dark = 2131362338;
    public static final int common_signin_btn_text_light = 2131362339;
    public static final int dark_gray_background = 2131361989;
    public static final int default_video_background = 2131362000;
    /**
     * Five of the six flight_status_ fields are blank finals; flight_status_diverted alone holds a
     * literal. Taken together, the six values still run one apart in name order, from 2131362019
     * for flight_status_24hr to 2131362024 for flight_status_on_time.
     */
    public static final int flight_status_24hr;
    public static final int flight_status_cancelled;
    public static final int flight_status_delayed;
    /**
     * The only flight_status_ field that is a compile-time constant, so it alone of the six can be
     * a switch case label or be copied into reading classes at compile time.
     */
    public static final int flight_status_diverted = 2131362022;
    public static final int flight_status_landed;
    public static final int flight_status_on_time;
    public static final int full_transparent = 2131362027;
    public static final int gray = 2131362029;
    public static final int green = 2131362030;
    public static final int grid_bg_selected = 2131362032;
    public static final int grid_bg_unselected = 2131362033;
    public static final int grid_border = 2131362034;
    /**
     * The values here step by one from 2131362046 to 2131362049, then jump to 2131362053 for
     * login_background_dark.
     */
    public static final int label_txt_blue = 2131362046;
    public static final int light_blue_background = 2131362047;
    public static final int list_item_pressed = 2131362048;
    public static final int listitem_selected = 2131362049;
    public static final int login_background_dark = 2131362053;
    public static final int login_footer_dark = 2131362054;
    /**
     * At 2131362340 this sits out of value order, above nav_text_purple at 2131362102 on the next
     * line, because the fields are listed by name.
     */
    public static final int nav_btn_color_selector = 2131362340;
    public static final int nav_text_purple = 2131362102;
    /**
     * Both onboarding_view_ fields are blank finals that the static block sets to 2131362120 and
     * 2131362121.
     */
    public static final int onboarding_view_bg;
    public static final int onboarding_view_error;
    /**
     * The page indicator values, 2131362127 and 2131362128, are followed directly by poi_yellow at
     * 2131362129.
     */
    public static final int page_indicator_color_active = 2131362127;
    public static final int page_indicator_color_inactive = 2131362128;
    public static final int poi_yellow = 2131362129;
    public static final int popup_background_gray = 2131362132;
    /**
     * The thirteen postcard_ fields run one apart, from 2131362133 to 2131362145. Each
     * _solid_theme variant sits one above its plain counterpart, for example pressed at 2131362135
     * and pressed_solid_theme at 2131362136.
     */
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
    public static final int red = 2131362149;
    public static final int screen_background_black = 2131362159;
    /**
     * The search_ fields step by one from search_background_dark_gray at 2131362160 to
     * search_text_shadow_gray at 2131362176. The searchassist_ fields after them continue the same
     * run.
     */
    public static final int search_background_dark_gray = 2131362160;
    public static final int search_background_gray = 2131362161;
    public static final int search_bar_divider = 2131362162;
    public static final int search_box_text = 2131362163;
    public static final int search_dark_gray = 2131362164;
    public static final int search_headinglabel_blue = 2131362165;
    public static final int search_headinglabel_purple = 2131362166;
    public static final int search_headingshadow_purple = 2131362167;
    public static final int search_highlight_blue = 2131362168;
    public static final int search_info_gray = 2131362169;
    public static final int search_tab_selected = 2131362170;
    public static final int search_tab_standard = 2131362171;
    public static final int search_text_color_black = 2131362172;
    public static final int search_text_color_gray = 2131362173;
    public static final int search_text_color_offwhite = 2131362174;
    public static final int search_text_color_white = 2131362175;
    public static final int search_text_shadow_gray = 2131362176;
    public static final int searchassist_back_color = 2131362177;
    public static final int searchassist_container_back_color = 2131362178;
    public static final int searchassist_divider = 2131362179;
    public static final int searchassist_selected = 2131362180;
    public static final int searchbar_item_pressed = 2131362181;
    public static final int selectable_container_view_overlay = 2131362182;
    /**
     * The sharing_ fields run one apart from 2131362189 to 2131362229. In each dark and light pair
     * the dark value is one below the light value, for example 2131362190 and 2131362191 for the
     * dialog background.
     */
    public static final int share_bar_vertical_separator = 2131362189;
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
    /**
     * The six solid_ colors take the consecutive values 2131362257 to 2131362262.
     */
    public static final int solid_blue = 2131362257;
    public static final int solid_green = 2131362258;
    public static final int solid_orange = 2131362259;
    public static final int solid_red = 2131362260;
    public static final int solid_white = 2131362261;
    public static final int solid_yellow = 2131362262;
    public static final int spinner_bg_black = 2131362263;
    /**
     * The tab_ fields use 2131362279 to 2131362282, with the background pair before the text pair.
     */
    public static final int tab_bg = 2131362279;
    public static final int tab_bg_selected = 2131362280;
    public static final int tab_text_selected = 2131362281;
    public static final int tab_text_unselected = 2131362282;
    /**
     * The text_color fields take 2131362285 through 2131362288, and timestamp_color follows at
     * 2131362290.
     */
    public static final int text_color = 2131362285;
    public static final int text_color_black = 2131362286;
    public static final int text_color_offwhite = 2131362287;
    public static final int text_color_red = 2131362288;
    public static final int timestamp_color = 2131362290;
    /**
     * The values from translucent_action_bar at 2131362292 through voice_purple at 2131362307 step
     * by one, covering the translucent, transparent, trending, video and voice fields.
     */
    public static final int translucent_action_bar = 2131362292;
    public static final int translucent_background = 2131362293;
    public static final int translucent_black = 2131362294;
    public static final int translucent_black_ymb = 2131362295;
    public static final int translucent_white = 2131362296;
    public static final int transparent = 2131362297;
    public static final int transparent_background = 2131362298;
    public static final int transparent_purple_color = 2131362299;
    public static final int trending_back_color = 2131362300;
    public static final int trending_selected = 2131362301;
    public static final int trending_text_color = 2131362302;
    public static final int trending_yellow = 2131362303;
    public static final int video_glass = 2131362304;
    public static final int voice_dialog_inner_circle_color = 2131362305;
    public static final int voice_dialog_outer_circle_color = 2131362306;
    public static final int voice_purple = 2131362307;
    /**
     * Blank final set to 2131362309 in the static block. Neither 2131362308 nor 2131362310 appears
     * among this class's values, so white is not adjacent to voice_purple or white_background.
     */
    public static final int white;
    public static final int white_background = 2131362311;
    public static final int yahoo_purple = 2131362312;
    public static final int yapps_purple_accent = 2131362313;
    public static final int yellow = 2131362314;
    public static final int ymb_action_bar_top_edge = 2131362315;
    public static final int ymb_text_color_gray = 2131362316;
    public static final int ypurple = 2131362317;
    public static final int ypurple_progress_bar = 2131362318;
    /**
     * The yssdk_ fields run one apart from 2131362319 to 2131362335 in name order, and the names
     * sort as text, not as numbers. yssdk_grey_1000 at 2131362326 therefore falls between grey_100
     * at 2131362325 and grey_200 at 2131362327, and grey_50 at 2131362330 falls between grey_400
     * and grey_500.
     */
    public static final int yssdk_black_transparency_100 = 2131362319;
    public static final int yssdk_black_transparency_25 = 2131362320;
    public static final int yssdk_black_transparency_50 = 2131362321;
    public static final int yssdk_black_transparency_75 = 2131362322;
    public static final int yssdk_blue = 2131362323;
    public static final int yssdk_gray = 2131362324;
    public static final int yssdk_grey_100 = 2131362325;
    public static final int yssdk_grey_1000 = 2131362326;
    public static final int yssdk_grey_200 = 2131362327;
    public static final int yssdk_grey_300 = 2131362328;
    public static final int yssdk_grey_400 = 2131362329;
    public static final int yssdk_grey_50 = 2131362330;
    public static final int yssdk_grey_500 = 2131362331;
    public static final int yssdk_grey_600 = 2131362332;
    public static final int yssdk_grey_700 = 2131362333;
    public static final int yssdk_grey_800 = 2131362334;
    public static final int yssdk_grey_900 = 2131362335;
    /**
     * Listed by name before the next two fields, but its value of 2131362342 is above theirs,
     * 2131362336 and 2131362337.
     */
    public static final int yssdk_searchassist_text = 2131362342;
    public static final int yssdk_translucent_background = 2131362336;
    public static final int yssdk_web_gelato_background_color = 2131362337;

    static {
        // Runs once, when the class is initialized, and gives each blank final its only
        // assignment. A blank final that is left unassigned here, or assigned twice, stops the
        // class from compiling. Code that read one of these fields during initialization, before
        // its assignment, would see the default 0.
        black = 2131361863;
        card_border_color = 2131361884;
        card_finance_blue = 2131361888;
        card_finance_green = 2131361889;
        card_finance_red = 2131361890;
        card_finance_separator = 2131361891;
        card_local_splash_background = 2131361895;
        card_parcel_status_green = 2131361897;
        card_parcel_status_orange = 2131361898;
        card_parcel_status_purple = 2131361899;
        card_parcel_status_red = 2131361900;
        card_search_text_solid_theme = 2131361903;
        card_splash_green_background = 2131361905;
        card_splash_purple_background = 2131361906;
        cards_dlv_shadow = 2131361918;
        cards_light_blue = 2131361920;
        cards_settings_actionbar = 2131361921;
        cards_settings_background = 2131361922;
        cards_settings_highlight = 2131361925;
        cards_transparent_white_20 = 2131361931;
        cards_transparent_white_50 = 2131361933;
        flight_status_24hr = 2131362019;
        flight_status_cancelled = 2131362020;
        flight_status_delayed = 2131362021;
        flight_status_landed = 2131362023;
        flight_status_on_time = 2131362024;
        onboarding_view_bg = 2131362120;
        onboarding_view_error = 2131362121;
        // The last assignment gives white 2131362309; after this line every blank final in the
        // class holds its value.
        white = 2131362309;
    }
}
