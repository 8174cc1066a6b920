/*
 * Defines a flat table of public static final int constants named after views, with no methods and
 * no instance state. Many fields get their value in the declaration, which makes them compile-time
 * constants that javac copies into every class that reads them. The rest are blank finals given
 * their value once, in the static initializer at the end, so readers fetch them at run time after
 * the class has been initialized. The two forms are mixed within every feature group, so a field's
 * declaration alone does not tell where its value lives.
 */
package com.yahoo.android.cards;

/*
 * View ids used by the cards library. Part of them are assigned in the static block below.
 */
public final class CardsViewIds {

    /**
     * These three onboarding ids are blank finals, set to 2131493086, 2131493705 and 2131493087 at
     * the top of the static block. Because they are not constant expressions, none of them can be
     * used as a switch case label or an annotation value, while a literal-initialized field such
     * as cards_edit_item can.
     */
    public static final int card_onboarding_msg;
    public static final int card_onboarding_view;
    public static final int card_onboarding_view_close_btn;

    // ID of Cards library view for editing card list
    public static final int cards_edit_title;
    /**
     * cards_edit_item is a compile-time constant, but its neighbours cards_edit_title and
     * cards_edit_listview are assigned 2131493093 and 2131493090 in the static block. If this
     * literal changes, classes compiled earlier keep the old inlined value until they are
     * recompiled too.
     */
    public static final int cards_edit_item = 2131493092;
    public static final int cards_edit_listview;

    // ID of card header layout
    public static final int card_header = 2131493353;
    /**
     * card_header and card_header_linearlayout carry literals, while card_title_textview and
     * card_share are given 2131492870 and 2131493354 in the static block, so code reading the
     * header group mixes inlined values with run-time field reads.
     */
    public static final int card_header_linearlayout = 2131493085;
    public static final int card_title_textview;
    public static final int card_share;
    /**
     * card_sidebar_settings is a literal constant; reading it alone does not cause the static
     * block to run.
     */
    public static final int card_sidebar_settings = 2131492869;

    // ID of card footer layout
    public static final int card_footer = 2131492997;
    /**
     * Within the footer group only card_footer, card_footer_sponsor_textview and
     * card_applink_separator have literals; card_footer_layout (2131493272),
     * card_footer_share_layout (2131493273), card_footer_app_icon_imageview (2131493274) and
     * card_applink_textview (2131492866) are set in the static block.
     */
    public static final int card_footer_sponsor_textview = 2131493506;
    public static final int card_footer_layout;
    public static final int card_footer_share_layout;
    public static final int card_footer_app_icon_imageview;
    public static final int card_applink_textview;
    public static final int card_applink_separator = 2131492865;
    /**
     * pager_indicator gets 2131492996 near the end of the static block, a value that falls between
     * the literals atom_card_footer_linearlayout (2131492995) and card_footer (2131492997); the
     * numeric order of values says nothing about which form a field uses.
     */
    public static final int pager_indicator;

    /**
     * Traced through the atom group: atom_card 2131492992, card_content_viewpager 2131492993 and
     * atom_card_poster_imageview 2131492994 come from the static block,
     * atom_card_footer_linearlayout 2131492995 is a literal, then 2131492998 is a literal and
     * 2131492999 to 2131493001 are static-block assignments again.
     */
    public static final int atom_card;
    public static final int atom_card_footer_linearlayout = 2131492995;
    public static final int atom_card_poster_imageview;
    public static final int card_content_viewpager;
    public static final int atom_card_poster_index_textview;
    public static final int atom_card_poster_category_layout = 2131492998;
    public static final int atom_card_poster_categoryview;
    public static final int atom_card_poster_title_textview;

    /**
     * weather_card is assigned 2131493755 in the static block, yet the header layout and title
     * fields right after it carry the literals 2131493757 and 2131493758.
     */
    public static final int weather_card;
    public static final int weather_card_header_layout = 2131493757;
    public static final int weather_card_title = 2131493758;
    public static final int weather_card_current_layout;
    public static final int weather_card_background_imageview;
    /**
     * A run of consecutive values alternates between the two forms here: 2131493744 is a literal,
     * 2131493745 (weather_card_current_temp_textview) is set in the static block, and 2131493746
     * is a literal again.
     */
    public static final int weather_card_current_temp_layout = 2131493744;
    public static final int weather_card_current_temp_textview;
    public static final int weather_card_current_temp_degree_imageview = 2131493746;
    public static final int weather_card_high_indicator_textview;
    public static final int weather_card_high_indicator_imageview = 2131493747;
    public static final int weather_card_low_indicator_textview;
    public static final int weather_card_low_indicator_imageview = 2131493749;
    /**
     * The unit switch layout and its two text views are blank finals, given 2131493751, 2131493752
     * and 2131493753 in the static block.
     */
    public static final int weather_card_unit_switch_layout;
    public static final int weather_card_f_textview;
    public static final int weather_card_c_textview;
    /**
     * weather_card_current_condition_layout is a literal, while the condition text view and image
     * view it sits among are set in the static block to 2131493762 and 2131493743.
     */
    public static final int weather_card_current_condition_layout = 2131493761;
    public static final int weather_card_current_condition_textview;
    public static final int weather_card_forecast_linearlayout;
    public static final int weather_card_locationservices_imageview;
    public static final int weather_card_forecast_time_textview;
    public static final int weather_card_forecast_picto_imageview;
    public static final int weather_card_forecast_temperature_textview;
    public static final int weather_card_current_condition_imageview;
    /**
     * All four parcel fields are blank finals; parcel_card gets 2131493597 late in the static
     * block, apart from the other three (2131493602 to 2131493604) assigned near its start.
     */
    public static final int parcel_card;
    public static final int parcel_status_text;
    public static final int parcel_delivery_date;
    public static final int parcel_card_items;

    /**
     * The splash card fields are all assigned in the static block; the second divider is
     * 2131493288 while the image view between the dividers is 2131493287, so the values do not
     * follow declaration order.
     */
    public static final int splash_card_row_1;
    public static final int splash_card_row_2;
    public static final int splash_card_divider_1;
    public static final int splash_card_divider_2;
    public static final int splash_card_imageview;

    /**
     * Most flight card fields are blank finals; flight_card_cities (2131493359) and
     * flight_card_drive_time_container (2131493390) are the only literals in this block, and
     * 2131493359 falls between the static-block values of flight_card_route_status (2131493358)
     * and flight_card_departure_city_name (2131493360).
     */
    public static final int flight_card;
    public static final int flight_card_arrival_city_name;
    public static final int flight_card_arrival_city_time;
    public static final int flight_card_departure_city_name;
    public static final int flight_card_departure_city_time;
    public static final int flight_card_icon;
    public static final int flight_card_cities = 2131493359;
    public static final int flight_status_textview;
    public static final int flight_card_route_status;
    public static final int card_flight_share_itinerary_terminal_gate_info;
    public static final int flight_card_share_itinerary_confirmation_value;
    public static final int flight_card_route_confirmation;
    public static final int flight_card_prompt_row_1;
    public static final int flight_card_prompt_row_2;
    public static final int flight_card_flight_image;
    public static final int flight_card_drive_time_container = 2131493390;

    /**
     * Every event card field is a blank final set in the static block, with the values 2131493270
     * through 2131493281 plus 2131493289 for the provider logo.
     */
    public static final int event_card;
    public static final int event_card_location_name;
    public static final int event_card_location_address;
    public static final int event_card_title;
    public static final int event_card_provider_logo;
    public static final int event_card_creator;
    public static final int event_card_creator_label;
    public static final int event_card_time;
    public static final int event_card_where_label;

    public static final int finance_autocomplete_list;

    /**
     * The stock fields here are blank finals; stockName, declared much lower, is given 2131493329,
     * which falls between stockSpotCurrent (2131493328) and stockVariation (2131493330).
     */
    public static final int following_stocks;
    public static final int stockSymbol;
    public static final int stockSpotCurrent;
    public static final int stockVariation;

    /**
     * flight_card_splash_screen is declared in this group but set among the flight card
     * assignments near the end of the static block, to 2131493355.
     */
    public static final int flight_card_splash_screen;
    /**
     * The sports card fields are blank finals given 2131493703 and 2131493706 through 2131493713
     * in the static block; 2131493704 belongs to card_load_icon and 2131493705 to
     * card_onboarding_view.
     */
    public static final int sports_card;
    public static final int sports_card_game_label_textview;
    public static final int sports_card_awayteam_view;
    public static final int sports_card_hometeam_view;
    public static final int sports_card_team_name_textview;
    public static final int sports_card_team_logo_imageview;
    public static final int sports_card_team_winner_imageview;
    public static final int sports_card_team_score_textview;
    public static final int sports_card_team_time_textview;

    /**
     * Both fields are blank finals, set to 2131493089 and 2131492868 in the static block.
     */
    public static final int cards_linear_layout;
    public static final int card_image_loader_listener;

    /**
     * current_theme is a literal constant, inlined into every class that reads it.
     */
    public static final int current_theme = 2131492872;


    /**
     * All eight sports settings fields are blank finals with the consecutive values 2131493714 to
     * 2131493721.
     */
    public static final int sports_settings_empty;
    public static final int sports_settings_empty_text;
    public static final int sports_settings_empty_button;
    public static final int sports_settings_icon;
    public static final int sports_settings_name;
    public static final int sports_settings_info;
    public static final int sports_settings_star;
    public static final int sports_settings_divider;

    /**
     * The splash view fields take 2131493599 to 2131493601 in the static block, right after
     * card_splash_view's 2131493598.
     */
    public static final int splash_view_row_1;
    public static final int splash_view_row_2;
    public static final int splash_view_image;

    /**
     * The horoscope group shows the alternation most clearly: horoscope_card 2131493477 (static
     * block), horoscope_header 2131493478 (literal), card_edit_icon 2131493479 (static block),
     * then 2131493480 and 2131493481 as literals.
     */
    public static final int horoscope_card;
    public static final int horoscope_sign_name;
    public static final int horoscope_period;
    public static final int horoscope_image;
    public static final int horoscope_description_textview;
    public static final int horoscope_settings;
    public static final int horoscope_settings_list;
    public static final int horoscope_settings_image;
    public static final int horoscope_settings_sign_name;
    public static final int horoscope_settings_period;
    public static final int horoscope_settings_check_image;

    /**
     * These two, and horoscope_page below, are compile-time constants, unlike the
     * horoscope_settings fields above, which are all set in the static block.
     */
    public static final int horoscope_card_footer_linearlayout = 2131493480;
    public static final int horoscope_header = 2131493478;

    public static final int horoscope_page = 2131493481;

    public static final int sso_action_bar = 2131492929;
    public static final int drag_anchor = 2131493335;
    /**
     * stockName is declared apart from the other stock fields and is the last field assigned in
     * the static block.
     */
    public static final int stockName;

    /**
     * The whole service provider and share dialog run, down to footerLayout, uses literals, so
     * code that reads only these fields never triggers the static block.
     */
    public static final int serviceProviderIcon = 2131493656;
    public static final int serviceProviderInnerLayout = 2131493655;
    public static final int serviceProviderLayout = 2131493654;
    public static final int serviceProviderLabel = 2131493657;
    public static final int shareFrame = 2131493674;
    public static final int innerShareDialogLayout = 2131493672;
    public static final int rightNavButton = 2131493670;
    public static final int rightCancelButton = 2131493671;
    public static final int shareTitleView = 2131493673;
    public static final int shareList = 2131493675;
    public static final int shareItemImage = 2131493677;
    public static final int shareItemName = 2131493678;
    public static final int outerShareDialogLayout = 2131493679;
    public static final int sharingHeaderView = 2131493680;
    public static final int shareSubTitleView = 2131493681;
    public static final int contentActionLayer = 2131493676;
    public static final int shareTitleImage = 2131493682;
    public static final int spinner = 2131493669;
    public static final int imagePlaceholder = 2131493400;
    public static final int footerLayout = 2131493399;

    public static final int checkbox = 2131492937;

    // Header View
    public static final int HeaderRoot = 2131493661;
    /**
     * Every header view field in this run is a literal constant and can be used as a switch case
     * label.
     */
    public static final int leftNavButton = 2131493662;
    public static final int leftCancelButton = 2131493663;
    public static final int headerTitle = 2131493666;
    public static final int headerImageLeft = 2131493664;
    public static final int titleSubtitle = 2131493665;
    public static final int headerSubTitle = 2131493667;
    public static final int headerImage = 2131493668;
    public static final int tab_text = 2131493824;
    public static final int tip = 2131493825;
    public static final int divider = 2131493827;

    /**
     * search_card is a literal, while search_card_search_edittext under the next comment is a
     * blank final set to 2131493649, one above it.
     */
    public static final int search_card = 2131493648;

    // Search card
    public static final int search_card_search_edittext;

    public static final int search_bar_container = 2131492972;

    public static final int search_panel = 2131493650;

    // Screen card
    public static final int screen_card;
    /**
     * Both screen card fields are blank finals, given 2131493646 for the thumbnail and 2131493647
     * for the caption in the static block.
     */
    public static final int screen_card_video_thumbnail_imageview;
    public static final int screen_card_video_caption_textview;

    // Flickr card
    public static final int flickr_detail_layout;
    /**
     * The flickr fields are all blank finals with the values 2131493346 to 2131493350; the detail
     * layout declared first gets the highest of them.
     */
    public static final int flickr_card;
    public static final int flickr_photo_imageview;
    public static final int flickr_photo_progress;
    public static final int flickr_photoattribution_textview;

    public static final int imageProfile = 2131492938;

    /**
     * The search and dialog fields from here to the next blank final are literals; their values
     * only reach callers through inlining at compile time.
     */
    public static final int listening_dialog = 2131493798;
    public static final int search_result_video_page = 2131493817;

    public static final int srp_frame = 2131493819;

    // Empty list view
    public static final int empty_list_view = 2131493823;


    public static final int search_suggest_list = 2131493822;
    public static final int text = 2131493836;

    public static final int empty_message_page_paddding = 2131493806;

    public static final int bold = 2131492904;
    public static final int image_item_overlay = 2131493797;

    /**
     * flight_card_details is a blank final, assigned 2131493352 right after flight_card's
     * 2131493351 in the static block.
     */
    public static final int flight_card_details ;
    public static final int queryBorderBottom = 2131493837;
    public static final int image_info_view = 2131493790;

    public static final int spinner_view = 2131493795;
    public static final int results_error_layout = 2131493805;

    /**
     * cardsEditImage is a literal, unlike the cards_edit fields near the top, two of which are set
     * in the static block.
     */
    public static final int cardsEditImage = 2131493094;


    public static final int account_service_item_name = 2131492925;
    public static final int account_service_item_description = 2131492926;
    public static final int add = 2131493826;


    public static final int enhancement_title_layout = 2131493780;
    public static final int padding_cell_view = 2131493779;


    public static final int contact_name = 2131493778;

    public static final int edit_account_button = 2131492932;
    public static final int add_account = 2131492944;

    public static final int contact_icon = 2131493777;

    public static final int black = 2131492903;

    /**
     * card_edit_icon is assigned among the horoscope fields in the static block, to 2131493479.
     */
    public static final int card_edit_icon;

    /**
     * The two status item rows are blank finals (2131493371 and 2131493372), while
     * image_list_justified declared between them is a literal.
     */
    public static final int flight_card_status_item_row1;
    public static final int image_list_justified = 2131493796;
    public static final int flight_card_status_item_row2;

    /**
     * flight_card_route_from_to, flight_card_to_from_times and flight_card_share_separator are
     * literals amid flight fields that are mostly set in the static block.
     */
    public static final int flight_card_route_from_to = 2131493357;

    public static final int flight_card_to_from_times = 2131493363;

    public static final int flight_card_share_separator = 2131493374;

    public static final int search_tab_indicator = 2131493813;
    public static final int search_tab_label_container = 2131493814;
    public static final int is_powered_by_google = 2131493781;
    /**
     * flight_card_share_itinerary_confirmation_key gets 2131493378 in the static block, one below
     * the confirmation value's 2131493379.
     */
    public static final int flight_card_share_itinerary_confirmation_key;
    public static final int search_tab_indicator_container = 2131493812;
    public static final int search_pager = 2131493810;
    public static final int image_gallery_container = 2131493785;
    public static final int bottom_padd = 2131493803;

    public static final int microphone = 2131493804;
    public static final int close = 2131493787;
    public static final int clear_button_clickable = 2131493832;
    public static final int voice_search = 2131493831;
    public static final int clearable_edit = 2131493829;
    public static final int clear_button = 2131493833;
    public static final int subtext = 2131493838;
    /**
     * These four route fields are blank finals, assigned 2131493384, 2131493385, 2131493387 and
     * 2131493373 in the static block.
     */
    public static final int flight_card_route_flight;
    public static final int flight_card_route_terminal;
    public static final int flight_card_status_divider;
    public static final int flight_card_route_departure_gate;
    public static final int voice_search_clickable = 2131493830;
    public static final int searchbar_edittext_container = 2131493828;
    public static final int search_suggest_container = 2131493821;
    public static final int hybrid = 2131492893;
    public static final int search_results_container = 2131492971;
    public static final int search_tab_content = 2131493811;

    public static final int image_dimensions = 2131493792;
    /**
     * The above and below status fields are blank finals (2131493383 and 2131493388), set near the
     * end of the static block.
     */
    public static final int flight_card_status_above;
    public static final int terrain = 2131492896;
    public static final int is_powered_by_flickr = 2131493783;
    public static final int voice_background = 2131493799;
    public static final int image_background = 2131493839;
    public static final int flight_card_status_below;
    public static final int medium = 2131492890;
    public static final int dropdown_remove = 2131492920;
    public static final int remove_account_button = 2131492931;
    public static final int actionBarPhotoName = 2131492953;
    public static final int accountMiddleContainer = 2131492942;
    public static final int web_search_results = 2131493772;
    public static final int splash_logo = 2131492928;
    public static final int cards_error_textview2 = 2131493267;
    public static final int gallery = 2131493786;
    public static final int back_button = 2131493767;
    public static final int regular = 2131492905;
    public static final int view_url = 2131493789;
    public static final int appGrid = 2131493683;
    public static final int signin_logo = 2131492921;
    public static final int cards_error_textview = 2131493266;
    public static final int appAffordance = 2131492952;
    public static final int sso_name = 2131492939;
    public static final int cancel_button = 2131493801;
    /**
     * flight_card_route_departure_terminal, flight_card_status_cancelled,
     * cards_error_message_layout and cards_error_view are the only blank finals in this otherwise
     * literal run.
     */
    public static final int flight_card_route_departure_terminal;
    public static final int account_service_item_checkbox = 2131492924;
    public static final int flight_card_status_cancelled;
    public static final int copy_right_message = 2131493776;
    public static final int slideShow = 2131492948;
    public static final int photoDownload = 2131493845;
    public static final int sso_confirm_dlg_image = 2131492934;
    public static final int cards_error_message_layout;
    public static final int account_services_list = 2131492922;
    public static final int actionBarContainer = 2131492950;
    public static final int local_card_prompt_row_1 = 2131493513;
    public static final int account_custom_dialog_title = 2131492913;
    public static final int normal = 2131492894;
    public static final int event_share_crafted_by_yahoo = 2131493282;
    public static final int content = 2131493820;
    public static final int cards_error_view;
    public static final int text_listeningStatus = 2131493802;
    public static final int loading_animation_container = 2131492955;
    public static final int show_hide_container = 2131493331;
    public static final int sso_email = 2131492940;
    public static final int loading_animation = 2131492956;
    public static final int blurredPostcardImage = 2131493058;
    public static final int action_bar_title = 2131492933;
    public static final int account_alert_message = 2131492918;
    public static final int account_alert_title = 2131492919;
    public static final int account_btn_done = 2131492923;
    public static final int account_custom_dialog_button = 2131492915;
    public static final int account_custom_dialog_button_one = 2131492916;
    public static final int account_custom_dialog_button_two = 2131492917;
    public static final int account_custom_dialog_message = 2131492914;
    public static final int account_sign_in_screen = 2131492941;
    public static final int blurredPostcardLaminant = 2131493059;
    public static final int card = 2131493834;
    /**
     * From here to card_splash_view every field is a blank final; each needs exactly one
     * assignment in the static block or the class does not compile.
     */
    public static final int card_close_button;
    public static final int card_finance_last_updated;
    public static final int card_flight_airline_name;
    public static final int card_flight_itinerary;
    public static final int card_flight_location_image_view;
    public static final int card_flight_share_itinerary_info_separator;
    public static final int card_flight_time;
    public static final int card_load_icon;
    public static final int card_local_splash_image;
    public static final int card_splash_view;
    /**
     * cardsContainer and the cards_ fields after it, down to cards_settings_title, are blank
     * finals except cards_settings_fragment, which is a literal.
     */
    public static final int cardsContainer;
    public static final int cards_error_referesh_button;
    public static final int cards_refresh_progressbar;
    public static final int cards_scroll_view;
    public static final int cards_settings_check;
    public static final int cards_settings_divider;
    public static final int cards_settings_fragment = 2131493096;
    public static final int cards_settings_label;
    public static final int cards_settings_reorder;
    public static final int cards_settings_title;
    public static final int closeButton = 2131493816;
    public static final int copyright = 2131493793;
    public static final int custom_view_container = 2131493773;
    /**
     * The five deeplink dialog fields are blank finals given 2131493252 to 2131493256 in the
     * static block.
     */
    public static final int deeplink_dialog_description_textview;
    public static final int deeplink_dialog_download_button;
    public static final int deeplink_dialog_icon;
    public static final int deeplink_dialog_no_download_textview;
    public static final int deeplink_dialog_title_textview;
    public static final int description = 2131493791;
    public static final int done_button = 2131493769;
    public static final int dummy_card_lorem_textview = 2131493263;
    public static final int edit_mode_exit = 2131492930;
    public static final int error_message_image = 2131493809;
    /**
     * The event splash screen, finance card and the flight route and status fields below are blank
     * finals, mixed with literals such as framelayout and header_view.
     */
    public static final int event_card_splash_screen;
    public static final int finance_card;
    public static final int flight_card_route_arrival_gate;
    public static final int flight_card_route_arrival_terminal;
    public static final int flight_card_route_gate;
    public static final int flight_card_status_cancelled_confirm_data;
    public static final int flight_card_status_cancelled_flight_data;
    public static final int flight_card_status_confirmation_code;
    public static final int flight_card_status_drive_time_row1;
    public static final int flight_card_status_drive_time_row2;
    public static final int flight_card_status_landed;
    public static final int framelayout = 2131493794;
    public static final int header_view = 2131493733;
    public static final int home_frame = 2131493771;
    public static final int horoscope_settings_row = 2131493488;
    public static final int horoscope_settings_title = 2131493490;
    public static final int icon = 2131493835;
    public static final int image_item = 2131493840;
    public static final int info = 2131493841;
    public static final int is_powered_by_flickr_text = 2131493784;
    public static final int is_powered_by_google_text = 2131493782;
    public static final int itemList = 2131493605;
    public static final int ivSlide = 2131493466;
    public static final int light = 2131492889;
    /**
     * local_card and its listing fields are blank finals, while local_card_item_1 to
     * local_card_item_3 carry the literals 2131493503 to 2131493505.
     */
    public static final int local_card;
    public static final int local_card_item_1 = 2131493503;
    public static final int local_card_item_2 = 2131493504;
    public static final int local_card_item_3 = 2131493505;
    public static final int local_card_listing_distance_textview;
    public static final int local_card_listing_name_textview;
    public static final int local_card_listing_photo_imageview;
    public static final int local_card_listing_rating_imageview;
    public static final int local_card_listing_review_count_textview;
    public static final int local_card_listing_separator;
    /**
     * local_card_prompt_row_2 is a blank final (2131493514) although local_card_prompt_row_1 above
     * is a literal (2131493513).
     */
    public static final int local_card_prompt_row_2;
    public static final int local_card_splash_screen;
    public static final int none = 2131492891;
    public static final int overflowMenu = 2131492954;
    public static final int overlayContainer = 2131492958;
    public static final int overlaySender = 2131492959;
    public static final int overlaySnippet = 2131492962;
    public static final int overlaySubject = 2131492961;
    public static final int overlayTime = 2131492960;
    public static final int progressBar = 2131493770;
    public static final int progressbar = 2131492945;
    public static final int rlCaptionContainer = 2131492977;
    public static final int rlCustomCaptionContainer = 2131492957;
    public static final int satellite = 2131492895;
    public static final int search_suggestion_container = 2131492973;
    public static final int select_ids_listview = 2131492943;
    public static final int share_button = 2131493768;
    public static final int share_fragment = 2131492881;
    public static final int show_hide_checkbox = 2131493333;
    public static final int show_hide_label = 2131493332;
    public static final int splash_card_root = 2131493283;
    public static final int splash_screen = 2131492927;
    public static final int sso_confirm_dlg_message = 2131492936;
    public static final int sso_confirm_dlg_uid = 2131492935;
    /**
     * stock_name, stock_star and stock_symbol are blank finals, distinct from stockName and
     * stockSymbol, and take 2131493345, 2131493343 and 2131493344.
     */
    public static final int stock_name;
    public static final int stock_star;
    public static final int stock_symbol;
    public static final int text_view_result_error_message = 2131493808;
    public static final int text_view_results_error_t1 = 2131493807;
    public static final int thin = 2131492892;
    public static final int thumbimage = 2131493293;
    public static final int title = 2131493658;
    public static final int titleIconHitTarget = 2131492951;
    public static final int top_padd = 2131493800;
    public static final int tvCaption = 2131492978;
    public static final int tvImageProvider = 2131492979;
    public static final int tvPageNumber = 2131492980;
    public static final int video_list = 2131493818;
    public static final int view_title = 2131493788;
    public static final int vpSlideshow = 2131492949;
    public static final int webview = 2131492888;
    public static final int yahoo_logo = 2131493775;
    public static final int youtube_player_view = 2131493774;



    static {
        // Runs once, when the class is first initialized, which happens on the first read of any
        // blank final; reading only literal-initialized fields does not start it. Each blank final
        // must be assigned here exactly once: leaving one out, assigning it twice, or also giving
        // it a value in its declaration is a compile error.
        card_onboarding_msg = 2131493086;

        card_onboarding_view = 2131493705;

        card_onboarding_view_close_btn = 2131493087;

        // The status item rows are assigned early, although they are declared far down the class;
        // within the static block the order of assignments carries no meaning.
        flight_card_status_item_row1 = 2131493371;

        flight_card_status_item_row2 = 2131493372;

        card_title_textview = 2131492870;

        card_footer_layout = 2131493272;
        card_footer_share_layout = 2131493273;

        atom_card_poster_index_textview = 2131492999;
        atom_card_poster_categoryview = 2131493000;
        atom_card_poster_title_textview = 2131493001;

      

        // cards_error_view gets 2131493091, one above cards_edit_listview's 2131493090, which is
        // assigned much later in the block.
        cards_error_view = 2131493091;
        card_footer_app_icon_imageview = 2131493274;
        card_applink_textview = 2131492866;
        parcel_status_text = 2131493602;
        parcel_delivery_date = 2131493603;

        parcel_card_items = 2131493604;

        splash_card_divider_1 = 2131493286;
        splash_card_divider_2 = 2131493288;
        splash_card_imageview = 2131493287;

        event_card_creator = 2131493278;
        event_card_creator_label = 2131493277;
        event_card_location_address = 2131493281;
        event_card_location_name = 2131493280;
        event_card_title = 2131493275;
        event_card_provider_logo = 2131493289;
        event_card_time = 2131493276;
        event_card_where_label = 2131493279;

        finance_autocomplete_list = 2131493336;

        flight_card_arrival_city_name = 2131493362;
        flight_card_arrival_city_time = 2131493365;
        flight_card_departure_city_name = 2131493360;
        flight_card_departure_city_time = 2131493364;
        flight_card_icon = 2131493361;
        flight_status_textview = 2131493356;
        flight_card_route_status = 2131493358;
        card_flight_share_itinerary_terminal_gate_info = 2131493369;
        flight_card_share_itinerary_confirmation_value = 2131493379;
        flight_card_route_confirmation = 2131493389;
        flight_card_prompt_row_1 = 2131493380;
        flight_card_prompt_row_2 = 2131493381;
        flight_card_flight_image = 2131493382;

        local_card_listing_distance_textview = 2131493512;
        local_card_listing_name_textview = 2131493509;
        local_card_listing_photo_imageview = 2131493508;
        local_card_listing_rating_imageview = 2131493510;
        local_card_listing_review_count_textview = 2131493511;
        local_card_listing_separator = 2131493507;

        splash_card_row_1 = 2131493284;
        splash_card_row_2 = 2131493285;

        // Only part of the weather group is set here; the header layout, title and temperature
        // layout fields already carry literals.
        weather_card = 2131493755;

        weather_card_current_layout = 2131493741;
        weather_card_background_imageview = 2131493756;
        weather_card_current_temp_textview = 2131493745;
        weather_card_current_condition_textview = 2131493762;
        weather_card_forecast_linearlayout = 2131493760;
        weather_card_forecast_temperature_textview = 2131493765;
        weather_card_forecast_time_textview = 2131493763;
        weather_card_forecast_picto_imageview = 2131493764;
        weather_card_current_condition_imageview = 2131493743;
        weather_card_high_indicator_textview = 2131493748;


        weather_card_unit_switch_layout = 2131493751;
        weather_card_f_textview = 2131493752;
        weather_card_c_textview = 2131493753;


       

        weather_card_low_indicator_textview = 2131493750;

        weather_card_locationservices_imageview = 2131493759;

        // flight_card and flight_card_details take the consecutive values 2131493351 and
        // 2131493352.
        flight_card = 2131493351;
        flight_card_details = 2131493352;
        flight_card_route_departure_terminal = 2131493370;
        flight_card_route_arrival_terminal = 2131493375;
        flight_card_route_departure_gate = 2131493373;
        flight_card_route_arrival_gate = 2131493376;

        deeplink_dialog_download_button = 2131493255;
        deeplink_dialog_description_textview = 2131493254;
        deeplink_dialog_no_download_textview = 2131493256;
        deeplink_dialog_icon = 2131493253;
        deeplink_dialog_title_textview = 2131493252;

        search_card_search_edittext = 2131493649;

        cards_refresh_progressbar = 2131493264;
        cards_error_referesh_button = 2131493268;
        
        card_flight_time = 2131493368;
        card_flight_itinerary = 2131493366;
        card_flight_airline_name = 2131493367;
        card_flight_share_itinerary_info_separator = 2131493377;
        card_flight_location_image_view = 2131493393;
        
        flight_card_status_cancelled_flight_data = 2131493395;
        flight_card_status_cancelled_confirm_data = 2131493396;
        
        // sports_card_awayteam_view and sports_card_hometeam_view are 2131493707 and 2131493708,
        // right after the game label's 2131493706.
        sports_card = 2131493703;
        sports_card_game_label_textview = 2131493706;
        sports_card_awayteam_view =  2131493707;
        sports_card_hometeam_view = 2131493708;

        sports_card_team_name_textview = 2131493710;

        sports_card_team_logo_imageview = 2131493709;

        sports_card_team_winner_imageview = 2131493711;

        sports_card_team_score_textview = 2131493712;

        sports_card_team_time_textview = 2131493713;

        cards_linear_layout = 2131493089;

        card_image_loader_listener = 2131492868;


        sports_settings_empty = 2131493714;
        sports_settings_empty_text = 2131493715;
        sports_settings_empty_button = 2131493716;
        sports_settings_icon = 2131493717;
        sports_settings_name = 2131493718;
        sports_settings_info = 2131493719;
        sports_settings_star = 2131493720;
        sports_settings_divider = 2131493721;

        splash_view_row_1 = 2131493599;
        splash_view_row_2 = 2131493600;
        splash_view_image = 2131493601;


        // horoscope_card is 2131493477, one below the literal horoscope_header's 2131493478.
        horoscope_card = 2131493477;


        horoscope_sign_name = 2131493482;
        horoscope_period = 2131493483;
        horoscope_image = 2131493484;
        horoscope_description_textview = 2131493485;
        horoscope_settings = 2131493486;
        horoscope_settings_list = 2131493487;
        horoscope_settings_image = 2131493489;
        horoscope_settings_sign_name = 2131493491;
        horoscope_settings_period = 2131493492;
        horoscope_settings_check_image = 2131493493;

        card_edit_icon = 2131493479;

        cards_edit_listview = 2131493090;

        // The stock assignments split into two runs: 2131493327 to 2131493334, with stockName's
        // 2131493329 set at the end of the block, and 2131493343 to 2131493345 for the lower-case
        // stock fields.
        following_stocks = 2131493334;
        stockSymbol = 2131493327;
        stockSpotCurrent = 2131493328;
        stockVariation = 2131493330;
        stock_star = 2131493343;
        stock_symbol = 2131493344;
        stock_name = 2131493345;

        flight_card_share_itinerary_confirmation_key = 2131493378;

        flight_card_route_flight = 2131493384;

        flight_card_route_terminal = 2131493385;

        flight_card_status_divider = 2131493387;

        flight_card_status_below = 2131493388;

        flight_card_status_above = 2131493383;

        card_load_icon = 2131493704;

        // The remaining blank finals are assigned in alphabetical order of name rather than in
        // declaration order.
        atom_card = 2131492992;
        atom_card_poster_imageview = 2131492994;
        card_close_button = 2131492867;
        card_content_viewpager = 2131492993;
        card_finance_last_updated = 2131493326;
        card_local_splash_image = 2131493515;
        card_share = 2131493354;
        card_splash_view = 2131493598;
        cardsContainer = 2131493095;
        cards_edit_title = 2131493093;
        cards_error_message_layout = 2131493265;
        cards_scroll_view = 2131493088;
        cards_settings_check = 2131493098;
        cards_settings_divider = 2131493101;
        cards_settings_label = 2131493100;
        cards_settings_reorder = 2131493097;
        cards_settings_title = 2131493099;
        event_card = 2131493270;
        event_card_splash_screen = 2131493271;
        finance_card = 2131493325;
        flickr_card = 2131493346;
        flickr_detail_layout = 2131493349;
        flickr_photo_imageview = 2131493347;
        flickr_photo_progress = 2131493348;
        flickr_photoattribution_textview = 2131493350;
        flight_card_route_gate = 2131493386;
        flight_card_splash_screen = 2131493355;
        flight_card_status_cancelled = 2131493394;
        flight_card_status_confirmation_code = 2131493398;
        flight_card_status_drive_time_row1 = 2131493391;
        flight_card_status_drive_time_row2 = 2131493392;
        flight_card_status_landed = 2131493397;
        local_card = 2131493501;
        local_card_prompt_row_2 = 2131493514;
        local_card_splash_screen = 2131493502;
        pager_indicator = 2131492996;
        parcel_card = 2131493597;
        screen_card = 2131493645;
        screen_card_video_caption_textview = 2131493647;
        screen_card_video_thumbnail_imageview = 2131493646;
        // stockName's value, 2131493329, fills the gap between stockSpotCurrent and stockVariation
        // assigned earlier in this block.
        stockName = 2131493329;

    }
}
