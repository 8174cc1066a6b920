/*
 * Holds the integer drawable resource ids of the cards module as public static final int fields,
 * with no methods, so other classes read the fields directly. There are two kinds of field. A
 * field given its value in its own declaration is a constant variable, and Java fixes that value
 * into every class that reads it when that class is compiled. A field declared blank gets its
 * value from the static initializer at the end, and is read from this class at run time once the
 * class has been initialized. In the runs traced below, values follow the character order of the
 * names rather than declaration order, so arithmetic on ids holds only inside those runs.
 */
package com.yahoo.android.cards;

/**
 * Drawable resource ids of the cards module.
 */
public final class DrawableResources {

    /**
     * The 41 constants from ab_action_up through account_text_input_field take 2130837504 to
     * 2130837544, one step per line in declaration order. So account_text_input_field is
     * ab_action_up plus 40.
     */
    public static final int ab_action_up = 2130837504;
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
     * atom (2130837571) and back_arrow (2130837574) are inline, while atom_circle between them
     * gets 2130837572 from the static block. The two kinds share one numbering, so a field moved
     * from one form to the other must keep its number.
     */
    public static final int atom = 2130837571;
    /**
     * Java's definite-assignment rule forces the static block to assign this blank final exactly
     * once. Deleting that assignment or adding a second one stops compilation, and the same holds
     * for every blank field below.
     */
    public static final int atom_circle;
    public static final int back_arrow = 2130837574;

    /**
     * The cards_ run covers 2130837675 to 2130837690. Six app ids and both search icons come from
     * the static block; cards_app_mail and the other ids are inline. The blank ones are not
     * constant expressions, so a switch on a drawable id cannot use them as case labels, while
     * cards_app_mail can serve as one.
     */
    public static final int cards_app_digest;
    public static final int cards_app_finance;
    public static final int cards_app_flickr;
    public static final int cards_app_mail = 2130837678;
    public static final int cards_app_screen;
    public static final int cards_app_sports;
    public static final int cards_app_weather;
    /**
     * These ids are inline, so their numbers are fixed into each class that reads them at that
     * class's compile time. Changing one here without recompiling those classes leaves them
     * holding the old number.
     */
    public static final int cards_custom_btn = 2130837682;
    public static final int cards_local_yelp_logo = 2130837683;
    public static final int cards_reorder = 2130837684;
    public static final int cards_reorder_listview_selector = 2130837685;
    public static final int cards_search_icon;
    public static final int cards_search_icon_white;
    public static final int cards_sports_deeplink_icon = 2130837688;
    public static final int cards_weather_high = 2130837689;
    public static final int cards_weather_low = 2130837690;

	/**
	 * These lines are not in value order. checkbox_background is 2130837747 yet is declared first,
	 * and card_close at 2130837653 is the lowest of the group, so a declaration's position says
	 * nothing about its value.
	 */
	public static final int checkbox_background = 2130837747;
	public static final int card_event_share_border_background = 2130837654;
	public static final int card_header_gradient = 2130837666;
	public static final int card_close = 2130837653;
	public static final int card_shape_3_sided_transparent_with_border = 2130837669;
    public static final int card_shape_3_sided_white_background_with_border = 2130837670;
	public static final int card_shape_transparent_with_border = 2130837671;
	public static final int card_shape_white_background_no_border = 2130837672;
	public static final int card_shape_white_background_with_border = 2130837673;
	public static final int card_itinerary_status_background_transparent = 2130837667;
	public static final int card_itinerary_status_background_white = 2130837668;
	/**
	 * The 24 common_signin_btn ids run from 2130837767 to 2130837790, one per line in the names'
	 * character order. For example, icon_disabled_dark (2130837768) directly follows icon_dark
	 * (2130837767).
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
	public static final int copywrite = 2130837793;
	/**
	 * The green frames carry numbers in their names, but their values follow character order,
	 * where green_10 sorts before green_2. green_0 + 2 gives 2130837843, which is green_10, not
	 * green_2 (2130837853). Map a frame number to an id by name, not by adding to green_0.
	 */
	public static final int event_calendar_green_0 = 2130837841;
	public static final int event_calendar_green_1 = 2130837842;
	public static final int event_calendar_green_10 = 2130837843;
	public static final int event_calendar_green_11 = 2130837844;
	public static final int event_calendar_green_12 = 2130837845;
	public static final int event_calendar_green_13 = 2130837846;
	public static final int event_calendar_green_14 = 2130837847;
	public static final int event_calendar_green_15 = 2130837848;
	public static final int event_calendar_green_16 = 2130837849;
	public static final int event_calendar_green_17 = 2130837850;
	public static final int event_calendar_green_18 = 2130837851;
	public static final int event_calendar_green_19 = 2130837852;
	/**
	 * green_2 sits at 2130837853, eleven past green_0, because green_10 through green_19 come
	 * before it in character order.
	 */
	public static final int event_calendar_green_2 = 2130837853;
	public static final int event_calendar_green_3 = 2130837854;
	public static final int event_calendar_green_4 = 2130837855;
	public static final int event_calendar_green_5 = 2130837856;
	public static final int event_calendar_green_6 = 2130837857;
	public static final int event_calendar_green_7 = 2130837858;
	public static final int event_calendar_green_8 = 2130837859;
	public static final int event_calendar_green_9 = 2130837860;
	/**
	 * The green animation id is 2130837861, one past green_9 (2130837860). It is set in the static
	 * block, so unlike the twenty frame ids above it cannot appear in a constant expression.
	 */
	public static final int event_calendar_green_animation;
	/**
	 * The purple run has the green layout shifted by 21. Each purple_k equals green_k plus 21, for
	 * example 2130837841 + 21 = 2130837862 for frame 0, and the animation also matches: 2130837861
	 * + 21 = 2130837882.
	 */
	public static final int event_calendar_purple_0 = 2130837862;
	public static final int event_calendar_purple_1 = 2130837863;
	public static final int event_calendar_purple_10 = 2130837864;
	public static final int event_calendar_purple_11 = 2130837865;
	public static final int event_calendar_purple_12 = 2130837866;
	public static final int event_calendar_purple_13 = 2130837867;
	public static final int event_calendar_purple_14 = 2130837868;
	public static final int event_calendar_purple_15 = 2130837869;
	public static final int event_calendar_purple_16 = 2130837870;
	public static final int event_calendar_purple_17 = 2130837871;
	public static final int event_calendar_purple_18 = 2130837872;
	public static final int event_calendar_purple_19 = 2130837873;
	public static final int event_calendar_purple_2 = 2130837874;
	public static final int event_calendar_purple_3 = 2130837875;
	public static final int event_calendar_purple_4 = 2130837876;
	public static final int event_calendar_purple_5 = 2130837877;
	public static final int event_calendar_purple_6 = 2130837878;
	public static final int event_calendar_purple_7 = 2130837879;
	public static final int event_calendar_purple_8 = 2130837880;
	public static final int event_calendar_purple_9 = 2130837881;
	public static final int event_calendar_purple_animation;
	public static final int evite_logo = 2130837884;
	/**
	 * The flight ids mix both kinds in one run from 2130837887 to 2130837893. The 24hr pair, the
	 * purple icon and the splash icon are set in the static block; the 4hr pair and the cancelled
	 * splash icon are inline.
	 */
	public static final int flight_24hr_icon;
	public static final int flight_24hr_icon_white;
	public static final int flight_4hr_icon = 2130837889;
	public static final int flight_4hr_icon_white = 2130837890;
	public static final int flight_purple_icon;
	public static final int flight_splash_icon;
	public static final int flight_splash_icon_cancelled = 2130837893;
	public static final int geo_blue_icon = 2130837895;

	public static final int gradient_bottom = 2130837931;
	public static final int horoscope_listview_divider = 2130837936;

	/**
	 * ic_action_add (2130837939) and ic_action_search (2130837940) come from the static block, and
	 * ic_action_up follows them inline at 2130837941. Of these three, only ic_action_up can be a
	 * switch case label.
	 */
	public static final int ic_action_add;
	public static final int ic_action_search;
	public static final int ic_action_up = 2130837941;

	public static final int ic_blue_overflow = 2130837943;
	public static final int ic_default = 2130837944;
	public static final int ic_launcher = 2130837966;
	public static final int ic_menu_back_white = 2130837972;
	public static final int ic_plusone_medium_off_client = 2130837973;
	public static final int ic_plusone_small_off_client = 2130837974;
	public static final int ic_plusone_standard_off_client = 2130837975;
	public static final int ic_plusone_tall_off_client = 2130837976;
    public static final int ic_radio_dial_empty = 2130837977;
	public static final int ic_radio_dial_filled = 2130837978;
	public static final int ic_search_query_builder_white = 2130837981;
	public static final int icn_check = 2130838015;	
	public static final int icn_close_onboarding = 2130838020;

	/**
	 * The twelve signs are declared in order from aries to pisces, but their values follow the
	 * names' character order and are not contiguous: aquarius is 2130837997, aries 2130837999,
	 * cancer 2130838006, capricorn 2130838008. Each _s id is its sign's id plus one, so
	 * icn_aries_s is 2130838000. The declaration order gives no usable offset.
	 */
	public static final int icn_aries;
	public static final int icn_aries_s;
	public static final int icn_taurus;
	public static final int icn_taurus_s;
	public static final int icn_gemini;
	public static final int icn_gemini_s;
	public static final int icn_cancer;
	public static final int icn_cancer_s;
	public static final int icn_leo;
	public static final int icn_leo_s;
	public static final int icn_virgo;
	public static final int icn_virgo_s;
	public static final int icn_libra;
	public static final int icn_libra_s;
	public static final int icn_scorpio;
	public static final int icn_scorpio_s;
	public static final int icn_sagittarius;
	public static final int icn_sagittarius_s;
	public static final int icn_capricorn;
	public static final int icn_capricorn_s;
	public static final int icn_aquarius;
	public static final int icn_aquarius_s;
	public static final int icn_pisces;
	public static final int icn_pisces_s;

	/**
	 * All three ids are blank. The checkbox pair is adjacent, checked at 2130838018 and unchecked
	 * at 2130838019, and in value it falls between icn_check (2130838015) and icn_close_onboarding
	 * (2130838020).
	 */
	public static final int icn_cards_notification_big;
	public static final int icn_checkbox_checked;
	public static final int icn_checkbox_unchecked;
	/**
	 * These inline icn_ ids spread from 2130838027 to 2130838072 with blank zodiac ids interleaved
	 * among them. For example, icn_gear at 2130838047 is followed by icn_gemini at 2130838048.
	 */
	public static final int icn_copy = 2130838027;
	public static final int icn_dislike = 2130838029;
	public static final int icn_gear = 2130838047;
	public static final int icn_like = 2130838055;
	public static final int icn_reorder = 2130838068;
	public static final int icn_save = 2130838072;

	/**
	 * The star pair is blank: active is 2130838092 and inactive is 2130838093, one apart in that
	 * order.
	 */
	public static final int icn_star_active;
	public static final int icn_star_inactive;

	/**
	 * Inline and adjacent at 2130838116 and 2130838117, these come directly after icn_virgo_s at
	 * 2130838115.
	 */
	public static final int icn_winner = 2130838116;
	public static final int icn_winner_right = 2130838117;

	public static final int icon = 2130838122;
	/**
	 * The ten rating ids fill 2130838142 to 2130838151 in declaration order. Half steps exist only
	 * from 1 to 4, and there is no id for half a star. For a rating counted in half stars h from 2
	 * to 10, the id is 2130838141 + h. For example, 3.5 stars is h = 7, which gives 2130838148,
	 * local_item_rating_3_half. h = 0 maps to local_item_rating_0 at 2130838142 instead, and h = 1
	 * has no id.
	 */
	public static final int local_item_rating_0;
	public static final int local_item_rating_1;
	public static final int local_item_rating_1_half;
	public static final int local_item_rating_2;
	public static final int local_item_rating_2_half;
	public static final int local_item_rating_3;
	public static final int local_item_rating_3_half;
	public static final int local_item_rating_4;
	public static final int local_item_rating_4_half;
	public static final int local_item_rating_5;
	/**
	 * The 45 location frames are zero-padded, so their character order matches their number order.
	 * They run from 2130838152 to 2130838196 one step apart, so frame n is location_frame_00 + n.
	 * For example, 2130838152 + 17 = 2130838169, which is location_frame_17.
	 */
	public static final int location_frame_00 = 2130838152;
	public static final int location_frame_01 = 2130838153;
	public static final int location_frame_02 = 2130838154;
	public static final int location_frame_03 = 2130838155;
	public static final int location_frame_04 = 2130838156;
	public static final int location_frame_05 = 2130838157;
	public static final int location_frame_06 = 2130838158;
	public static final int location_frame_07 = 2130838159;
	public static final int location_frame_08 = 2130838160;
	public static final int location_frame_09 = 2130838161;
	public static final int location_frame_10 = 2130838162;
	public static final int location_frame_11 = 2130838163;
	public static final int location_frame_12 = 2130838164;
	public static final int location_frame_13 = 2130838165;
	public static final int location_frame_14 = 2130838166;
	public static final int location_frame_15 = 2130838167;
	public static final int location_frame_16 = 2130838168;
	public static final int location_frame_17 = 2130838169;
	public static final int location_frame_18 = 2130838170;
	public static final int location_frame_19 = 2130838171;
	public static final int location_frame_20 = 2130838172;
	public static final int location_frame_21 = 2130838173;
	public static final int location_frame_22 = 2130838174;
	public static final int location_frame_23 = 2130838175;
	public static final int location_frame_24 = 2130838176;
	public static final int location_frame_25 = 2130838177;
	public static final int location_frame_26 = 2130838178;
	public static final int location_frame_27 = 2130838179;
	public static final int location_frame_28 = 2130838180;
	public static final int location_frame_29 = 2130838181;
	public static final int location_frame_30 = 2130838182;
	public static final int location_frame_31 = 2130838183;
	public static final int location_frame_32 = 2130838184;
	public static final int location_frame_33 = 2130838185;
	public static final int location_frame_34 = 2130838186;
	public static final int location_frame_35 = 2130838187;
	public static final int location_frame_36 = 2130838188;
	public static final int location_frame_37 = 2130838189;
	public static final int location_frame_38 = 2130838190;
	public static final int location_frame_39 = 2130838191;
	public static final int location_frame_40 = 2130838192;
	public static final int location_frame_41 = 2130838193;
	public static final int location_frame_42 = 2130838194;
	public static final int location_frame_43 = 2130838195;
	public static final int location_frame_44 = 2130838196;
	/**
	 * location_icon (2130838197) and the blank location_icon_animation (2130838198) continue the
	 * frame run directly after frame 44.
	 */
	public static final int location_icon = 2130838197;
	public static final int location_icon_animation;
	/**
	 * The nav_ ids and navbar_background take 2130838220 to 2130838230, one per line in character
	 * order.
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
	/**
	 * The parcel frames share the location layout: 45 zero-padded frames from 2130838235 to
	 * 2130838279, so frame n is parcel_frame_00 + n, as in 2130838235 + 44 = 2130838279. The blank
	 * animation id follows at 2130838280.
	 */
	public static final int parcel_frame_00 = 2130838235;
	public static final int parcel_frame_01 = 2130838236;
	public static final int parcel_frame_02 = 2130838237;
	public static final int parcel_frame_03 = 2130838238;
	public static final int parcel_frame_04 = 2130838239;
	public static final int parcel_frame_05 = 2130838240;
	public static final int parcel_frame_06 = 2130838241;
	public static final int parcel_frame_07 = 2130838242;
	public static final int parcel_frame_08 = 2130838243;
	public static final int parcel_frame_09 = 2130838244;
	public static final int parcel_frame_10 = 2130838245;
	public static final int parcel_frame_11 = 2130838246;
	public static final int parcel_frame_12 = 2130838247;
	public static final int parcel_frame_13 = 2130838248;
	public static final int parcel_frame_14 = 2130838249;
	public static final int parcel_frame_15 = 2130838250;
	public static final int parcel_frame_16 = 2130838251;
	public static final int parcel_frame_17 = 2130838252;
	public static final int parcel_frame_18 = 2130838253;
	public static final int parcel_frame_19 = 2130838254;
	public static final int parcel_frame_20 = 2130838255;
	public static final int parcel_frame_21 = 2130838256;
	public static final int parcel_frame_22 = 2130838257;
	public static final int parcel_frame_23 = 2130838258;
	public static final int parcel_frame_24 = 2130838259;
	public static final int parcel_frame_25 = 2130838260;
	public static final int parcel_frame_26 = 2130838261;
	public static final int parcel_frame_27 = 2130838262;
	public static final int parcel_frame_28 = 2130838263;
	public static final int parcel_frame_29 = 2130838264;
	public static final int parcel_frame_30 = 2130838265;
	public static final int parcel_frame_31 = 2130838266;
	public static final int parcel_frame_32 = 2130838267;
	public static final int parcel_frame_33 = 2130838268;
	public static final int parcel_frame_34 = 2130838269;
	public static final int parcel_frame_35 = 2130838270;
	public static final int parcel_frame_36 = 2130838271;
	public static final int parcel_frame_37 = 2130838272;
	public static final int parcel_frame_38 = 2130838273;
	public static final int parcel_frame_39 = 2130838274;
	public static final int parcel_frame_40 = 2130838275;
	public static final int parcel_frame_41 = 2130838276;
	public static final int parcel_frame_42 = 2130838277;
	public static final int parcel_frame_43 = 2130838278;
	public static final int parcel_frame_44 = 2130838279;
	public static final int parcel_frame_animation;
	/**
	 * The postcard_ ids run from 2130838282 to 2130838293, one per line, and progressbar continues
	 * the run at 2130838294.
	 */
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
	public static final int screen_card_play_button = 2130838420;
	/**
	 * The two search bar ids are blank and adjacent (2130838425, 2130838426).
	 * search_card_searchassist_bgd at 2130838427 is inline, so it is the only one of the three
	 * usable as a case label.
	 */
	public static final int search_card_search_bar;
	public static final int search_card_search_bar_postcard;
	public static final int search_card_searchassist_bgd = 2130838427;
	public static final int share_article = 2130838429;
	/**
	 * share_icon (2130838430) is the one blank id in this run. share_article at 2130838429 and the
	 * sharing_ ids from 2130838431 to 2130838443 are inline.
	 */
	public static final int share_icon;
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
	public static final int sports_card_winner = 2130838579;
	public static final int sports_settings_button = 2130838580;
	public static final int sun = 2130838594;
	public static final int temp_high = 2130838599;
	public static final int temp_low = 2130838600;
	/**
	 * The weather_card_ ids form one run from 2130838607 (clear_day) to 2130838642
	 * (windy_day_night), one step apart in the names' character order. weather_card_degree
	 * (2130838610) and weather_card_gradient (2130838620) sit inside that run, so an offset from
	 * clear_day does not reliably land on a weather state. Look ids up by name. Four of the run's
	 * entries are inline and the rest are blank.
	 */
	public static final int weather_card_clear_day;
	public static final int weather_card_clear_night;
	public static final int weather_card_cloudy_day_night;
	/**
	 * This inline 2130838610 falls between the static block's 2130838609 and 2130838611, so the
	 * run's one-step spacing depends on values kept in two places.
	 */
	public static final int weather_card_degree = 2130838610;
	public static final int weather_card_dust_day_night;
	public static final int weather_card_fair_day;
	public static final int weather_card_fair_night;
	/**
	 * flash_flood is inline at 2130838614, between fair_night (2130838613) and flurries_day_night
	 * (2130838615) from the static block.
	 */
	public static final int weather_card_flash_flood_day_night = 2130838614;
	public static final int weather_card_flurries_day_night;
	public static final int weather_card_fog_day_night;
	public static final int weather_card_fog_moon_night;
	public static final int weather_card_fog_sun_day;
	public static final int weather_card_freezing_rain_day_night;

	/**
	 * gradient (2130838620) and haze (2130838622) are also inline, and they bracket
	 * hail_day_night, which the static block sets to 2130838621.
	 */
	public static final int weather_card_gradient = 2130838620;
	public static final int weather_card_hail_day_night;
	public static final int weather_card_haze_day_night = 2130838622;
	public static final int weather_card_heavy_snow_day_night;
	public static final int weather_card_hurricane_day_night;

	public static final int weather_card_light_rain_day_night;
	public static final int weather_card_mostly_cloudy_day_night;
	/**
	 * weather_card_na is blank and lies mid-run at 2130838627, between mostly_cloudy_day_night and
	 * partly_cloudy_day.
	 */
	public static final int weather_card_na;
	public static final int weather_card_partly_cloudy_day;
	public static final int weather_card_partly_cloudy_night;
	public static final int weather_card_rain_day_night;
	public static final int weather_card_scattered_showers_day_night;
	public static final int weather_card_scattered_thundershowers_day;
	public static final int weather_card_scattered_thundershowers_night;
	public static final int weather_card_sleet_day_night;
	public static final int weather_card_sleet_mix_day_night;
	public static final int weather_card_smoky_day_night;
	public static final int weather_card_snow_day_night;
	public static final int weather_card_snow_rain_mix_day_night;

	public static final int weather_card_thundershowers_day_night;
	public static final int weather_card_thunderstorm_day_night;
	public static final int weather_card_tornado_day_night;
	public static final int weather_card_windy_day_night;
	/**
	 * weather_gradient (2130838643) and weather_location_icon (2130838644) follow one past
	 * weather_card_windy_day_night. They lie outside the weather_card_ names but inside the same
	 * numeric run.
	 */
	public static final int weather_gradient = 2130838643;
	public static final int weather_location_icon = 2130838644;
	/**
	 * The ymb_ and yssdk_ ids are all inline and run one per line from 2130838648 to 2130838680,
	 * the highest value in the class. yssdk_gradien_top (2130838662) and yssdk_gradient_top
	 * (2130838665) are separate ids.
	 */
	public static final int ymb_button_round_edges = 2130838648;
	public static final int ymb_button_round_edges_dark = 2130838649;
	public static final int ymb_button_round_edges_stateful = 2130838650;
	public static final int yssdk_actionbar_item_stateful = 2130838651;
	public static final int yssdk_back_chevron = 2130838652;
	public static final int yssdk_background_round_edges = 2130838653;
	public static final int yssdk_button_border = 2130838654;
	public static final int yssdk_button_round_edges = 2130838655;
	public static final int yssdk_button_round_edges_white = 2130838656;
	public static final int yssdk_container_item_stateful = 2130838657;
	public static final int yssdk_custom_resolution_selector = 2130838658;
    public static final int yssdk_default_contact_icon = 2130838659;
	public static final int yssdk_flickr_icon = 2130838660;
	public static final int yssdk_google_icon = 2130838661;
	public static final int yssdk_gradien_top = 2130838662;
	public static final int yssdk_gradient = 2130838663;
	public static final int yssdk_gradient_fade_dark_to_black_downward = 2130838664;
	public static final int yssdk_gradient_top = 2130838665;
	public static final int yssdk_grid_item_background = 2130838666;
	public static final int yssdk_indicator = 2130838667;
	public static final int yssdk_list_items_stateful = 2130838668;
	public static final int yssdk_no_image = 2130838669;
	public static final int yssdk_no_video = 2130838670;
	public static final int yssdk_query_builder = 2130838671;
	public static final int yssdk_search_bar_background_new = 2130838672;
	public static final int yssdk_searchassist_bgd = 2130838673;
	public static final int yssdk_searchassist_list_divider = 2130838674;
	public static final int yssdk_searchbar_item_stateful = 2130838675;
	public static final int yssdk_suggest_item_background = 2130838676;
	public static final int yssdk_tab_indicator = 2130838677;
	public static final int yssdk_tabbar_top = 2130838678;
	public static final int yssdk_yahoo7_logo = 2130838679;
	public static final int yssdk_yahoo_attribution_logo = 2130838680;

	// Assigned here rather than inline, so these are not compile-time constants
	static {
		// These assignments run once, when the class is initialized. That happens on the first
		// read of a field that is not a constant variable; a read of an inline field such as
		// ab_action_up uses the fixed value and does not trigger initialization.
		atom_circle = 2130837572;
		cards_app_digest = 2130837675;
		cards_app_finance = 2130837676;
		cards_app_flickr = 2130837677;
		cards_app_screen = 2130837679;
		cards_app_sports = 2130837680;
		cards_app_weather = 2130837681;
		cards_search_icon = 2130837686;
		cards_search_icon_white = 2130837687;
		event_calendar_green_animation = 2130837861;
		event_calendar_purple_animation = 2130837882;
		flight_24hr_icon = 2130837887;
		flight_24hr_icon_white = 2130837888;
		flight_purple_icon = 2130837891;
		flight_splash_icon = 2130837892;
		ic_action_add = 2130837939;
		ic_action_search = 2130837940;
		// The zodiac ids are assigned in character order, starting with aquarius, unlike the
		// aries-first order of their declarations. Assignment order inside the block need not
		// match declaration order.
		icn_aquarius = 2130837997;
		icn_aquarius_s = 2130837998;
		icn_aries = 2130837999;
		icn_aries_s = 2130838000;
		icn_cancer = 2130838006;
		icn_cancer_s = 2130838007;
		icn_capricorn = 2130838008;
		icn_capricorn_s = 2130838009;
		icn_cards_notification_big = 2130838011;
		icn_checkbox_checked = 2130838018;
		icn_checkbox_unchecked = 2130838019;
		icn_gemini = 2130838048;
		icn_gemini_s = 2130838049;
		icn_leo = 2130838051;
		icn_leo_s = 2130838052;
		icn_libra = 2130838053;
		icn_libra_s = 2130838054;
		icn_pisces = 2130838061;
		icn_pisces_s = 2130838062;
		icn_sagittarius = 2130838070;
		icn_sagittarius_s = 2130838071;
		icn_scorpio = 2130838080;
		icn_scorpio_s = 2130838081;
		icn_star_active = 2130838092;
		icn_star_inactive = 2130838093;
		icn_taurus = 2130838106;
		icn_taurus_s = 2130838107;
		icn_virgo = 2130838114;
		icn_virgo_s = 2130838115;
		// Keep these ten values consecutive, or the half-star formula given at the declarations no
		// longer holds.
		local_item_rating_0 = 2130838142;
		local_item_rating_1 = 2130838143;
		local_item_rating_1_half = 2130838144;
		local_item_rating_2 = 2130838145;
		local_item_rating_2_half = 2130838146;
		local_item_rating_3 = 2130838147;
		local_item_rating_3_half = 2130838148;
		local_item_rating_4 = 2130838149;
		local_item_rating_4_half = 2130838150;
		local_item_rating_5 = 2130838151;
		location_icon_animation = 2130838198;
		parcel_frame_animation = 2130838280;
		search_card_search_bar = 2130838425;
		search_card_search_bar_postcard = 2130838426;
		share_icon = 2130838430;
		// The weather assignments leave out 2130838610, 2130838614, 2130838620 and 2130838622,
		// which belong to the inline fields degree, flash_flood, gradient and haze. Together the
		// two sets make up the full run from 2130838607 to 2130838642.
		weather_card_clear_day = 2130838607;
		weather_card_clear_night = 2130838608;
		weather_card_cloudy_day_night = 2130838609;
		weather_card_dust_day_night = 2130838611;
		weather_card_fair_day = 2130838612;
		weather_card_fair_night = 2130838613;
		weather_card_flurries_day_night = 2130838615;
		weather_card_fog_day_night = 2130838616;
		weather_card_fog_moon_night = 2130838617;
		weather_card_fog_sun_day = 2130838618;
		weather_card_freezing_rain_day_night = 2130838619;
		weather_card_hail_day_night = 2130838621;
		weather_card_heavy_snow_day_night = 2130838623;
		weather_card_hurricane_day_night = 2130838624;
		weather_card_light_rain_day_night = 2130838625;
		weather_card_mostly_cloudy_day_night = 2130838626;
		weather_card_na = 2130838627;
		weather_card_partly_cloudy_day = 2130838628;
		weather_card_partly_cloudy_night = 2130838629;
		weather_card_rain_day_night = 2130838630;
		weather_card_scattered_showers_day_night = 2130838631;
		weather_card_scattered_thundershowers_day = 2130838632;
		weather_card_scattered_thundershowers_night = 2130838633;
		weather_card_sleet_day_night = 2130838634;
		weather_card_sleet_mix_day_night = 2130838635;
		weather_card_smoky_day_night = 2130838636;
		weather_card_snow_day_night = 2130838637;
		weather_card_snow_rain_mix_day_night = 2130838638;
		// The last four assignments, 2130838639 to 2130838642, close the blank part of the weather
		// run. The inline weather_gradient declared above continues it at 2130838643.
		weather_card_thundershowers_day_night = 2130838639;
		weather_card_thunderstorm_day_night = 2130838640;
		weather_card_tornado_day_night = 2130838641;
		weather_card_windy_day_night = 2130838642;
	}

}
