/*
 * Maps each dimension resource name to the integer ID that Android's Resources methods such as
 * getDimension or getDimensionPixelSize take to return the size for the current configuration. The
 * class holds only static int constants, and every value shares the 0x7f0b prefix, which under
 * Android's resource ID layout marks these IDs as one resource type within the app package. Most
 * constants are set where they are declared. Thirteen are blank finals that receive their value in
 * the static initializer at the end of the class, so they are not compile-time constants.
 */
package com.yahoo.android.cards;

/**
 * Resource IDs of dimension resources.
 */

public final class Dimens {
	/**
	 * The account_ entries are sorted by name, and their IDs run from 0x7f0b0002 to 0x7f0b0034 in
	 * the same order, with two exceptions further down. Each name has its own ID, so an entry can
	 * be retuned in the resource files without touching this class; only the ID must stay in step
	 * with the generated resource table.
	 */
	public static final int account_2lc_logo_marginBottom=0x7f0b0002;
	public static final int account_2lc_logo_marginTop=0x7f0b0003;
	public static final int account_2lccode_text_marginTop=0x7f0b0004;
	public static final int account_2lcsq_error_marginTop=0x7f0b0005;
	public static final int account_2lcsq_footer_marginTop=0x7f0b0006;
	public static final int account_2lcsq_hint_marginTop=0x7f0b0007;
	public static final int account_2lcsq_question_marginTop=0x7f0b0008;
	public static final int account_3pa_corner_radius=0x7f0b0009;
	public static final int account_error_textSize=0x7f0b000a;
	public static final int account_learn_more_textSize=0x7f0b000b;
	public static final int account_loginScreen_arLinkBottomPadding=0x7f0b000c;
	public static final int account_loginScreen_arLinkTopPadding=0x7f0b000d;
	public static final int account_loginScreen_bottomPadding=0x7f0b000e;
	public static final int account_loginScreen_buttonBottomPadding=0x7f0b000f;
	public static final int account_loginScreen_buttonTextSize=0x7f0b0010;
	public static final int account_loginScreen_buttonTopPadding=0x7f0b0011;
	public static final int account_loginScreen_clearIconPadding=0x7f0b0012;
	public static final int account_loginScreen_editTextSize=0x7f0b0013;
	public static final int account_loginScreen_errBottomPadding=0x7f0b0014;
	public static final int account_loginScreen_errorBottomMargin=0x7f0b0015;
	public static final int account_loginScreen_errorTopMargin=0x7f0b0016;
	public static final int account_loginScreen_imagePadding=0x7f0b0017;
	public static final int account_loginScreen_itemsLeftMargin=0x7f0b0018;
	public static final int account_loginScreen_itemsRightMargin=0x7f0b0019;
	public static final int account_loginScreen_lableLargeTextSize=0x7f0b001a;
	public static final int account_loginScreen_lableMediumTextSize=0x7f0b001b;
	public static final int account_loginScreen_lableSmallTextSize=0x7f0b001c;
	public static final int account_loginScreen_lableTinySize=0x7f0b001d;
	public static final int account_loginScreen_signIn_marginTop=0x7f0b001e;
	public static final int account_loginScreen_textTopMargin=0x7f0b001f;
	public static final int account_loginScreen_tosBottomPadding=0x7f0b0020;
	public static final int account_loginScreen_tosTopPadding=0x7f0b0021;
	/**
	 * These two break the ascending order of their neighbours: tosTopPadding above is 0x7f0b0021
	 * and signin_3pa_button_height below is 0x7f0b0022, while these are 0x7f0b0219 and 0x7f0b021a,
	 * the two highest IDs in the class. The position of a field therefore says nothing about its
	 * ID, and no ID here can be found by adding an offset to a neighbouring one.
	 */
	public static final int account_middle_container_height=0x7f0b0219;
	public static final int account_middle_container_width=0x7f0b021a;
	public static final int account_signin_3pa_button_height=0x7f0b0022;
	public static final int account_signin_edittext_height=0x7f0b0023;
	public static final int account_signin_edittext_paddingLeft=0x7f0b0024;
	public static final int account_signin_horizontal_padding=0x7f0b0025;
	public static final int account_signin_logo_marginBottom=0x7f0b0026;
	public static final int account_signin_logo_marginTop=0x7f0b0027;
	public static final int account_signin_signin_button_height=0x7f0b0028;
	public static final int account_slcScreen_buttonTextSize=0x7f0b0029;
	public static final int account_sso_actionbar_height=0x7f0b002a;
	public static final int account_sso_add_account_button_width=0x7f0b002b;
	public static final int account_sso_checkbox_induced_offset=0x7f0b002c;
	public static final int account_sso_checkbox_tap_area_expansion=0x7f0b002d;
	public static final int account_sso_edit_button_vertical_padding=0x7f0b002e;
	public static final int account_sso_element_spacing=0x7f0b002f;
	public static final int account_sso_item_min_height=0x7f0b0030;
	public static final int account_sso_left_margin=0x7f0b0031;
	public static final int account_sso_margin=0x7f0b0032;
	public static final int account_sso_picture_size=0x7f0b0033;
	/**
	 * The next field jumps from 0x7f0b0034 to 0x7f0b003b, so 0x7f0b0035 to 0x7f0b003a have no name
	 * in this class. A lookup with one of those numbers would not match any constant declared
	 * here.
	 */
	public static final int account_util_minus_one_px=0x7f0b0034;
	/**
	 * app_action_bar_height and app_action_bar_height_with_enhacement also appear in Integers
	 * under 0x7f0d0001 and 0x7f0d0002. The same name under different types gives distinct IDs, so
	 * a caller that asks Resources for a dimension must use this class's constant and not the
	 * Integers one.
	 */
	public static final int app_action_bar_height=0x7f0b003b;
	public static final int app_action_bar_height_with_enhacement=0x7f0b003c;
	public static final int app_action_bar_height_wo_progressbar=0x7f0b003d;
	public static final int app_icon_height=0x7f0b003e;
	public static final int app_icon_text_size=0x7f0b003f;
	public static final int app_search_suggest_padding_with_enhancement=0x7f0b0040;
	/**
	 * A blank final with no initializer here; the static block assigns it 0x7f0b0042. Because it
	 * is not a constant expression, javac does not copy its value into other classes, it cannot
	 * serve as a switch case label or annotation value, and the first read runs this class's
	 * static initializer.
	 */
	public static final int atomCardGuillotineHeight;
	/**
	 * The jump from the 0x7f0b0042 assigned in the static block to 0x7f0b0071 here is another
	 * unnamed range, which shows that the blank finals still fit the ascending ID order of the
	 * fields around them.
	 */
	public static final int button_fontsize=0x7f0b0071;
	public static final int cardCloseButtonSize=0x7f0b0072;
	public static final int cardContentBigFontSize=0x7f0b0073;
	public static final int cardContentNormalFontSize=0x7f0b0074;
	public static final int cardFooterPadding=0x7f0b0075;
	public static final int cardFooterTextSize=0x7f0b0076;
	public static final int cardGearIconHeight=0x7f0b0077;
	public static final int cardGearIconPadding=0x7f0b0078;
	public static final int cardGearIconRightMargin=0x7f0b0079;
	public static final int cardGearIconTopMargin=0x7f0b007a;
	public static final int cardGearIconWidth=0x7f0b007b;
	public static final int cardHeaderPadding=0x7f0b007c;
	public static final int cardHeaderSecondaryPadding=0x7f0b007d;
	public static final int cardHeaderSecondaryTextSize=0x7f0b007e;
	public static final int cardHeaderSpinnerPadding=0x7f0b007f;
	public static final int cardHeaderTextSize=0x7f0b0080;
	/**
	 * Both are blank finals assigned 0x7f0b0081 and 0x7f0b0082 in the static block, between
	 * cardHeaderTextSize at 0x7f0b0080 and cardShapeBorder at 0x7f0b0083. If either assignment
	 * were removed, compilation would fail, since a static blank final must be definitely assigned
	 * exactly once.
	 */
	public static final int cardInnerPadding;
	public static final int cardMargin;
	public static final int cardShapeBorder=0x7f0b0083;
	public static final int clear_text=0x7f0b00a7;
	public static final int eventCardProviderIconHeight=0x7f0b00b5;
	public static final int eventCardProviderLogoBottomMargin=0x7f0b00b6;
	public static final int eventCardProviderLogoTopMargin=0x7f0b00b7;
	public static final int eventCardSplashIconHeight=0x7f0b00b8;
	public static final int eventCardSplashIconWidth=0x7f0b00b9;
	/**
	 * This blank final and financeCardStockSeparatorHeight alternate with initialized fields. The
	 * static block gives them 0x7f0b00c1 and 0x7f0b00c3, which interleave with 0x7f0b00c2 and
	 * 0x7f0b00c4 here, so the numbering stays continuous across both kinds of field.
	 */
	public static final int financeCardStockIndicatorWidth;
	public static final int financeCardStockInnerPadding=0x7f0b00c2;
	public static final int financeCardStockSeparatorHeight;
	public static final int financeCardStockTextVerticalPadding=0x7f0b00c4;
	public static final int flightCardHeaderPadding=0x7f0b00c5;
	public static final int flightCardIconPadding=0x7f0b00c6;
	public static final int flightCardIconTopMargin=0x7f0b00c7;
	/**
	 * Assigned 0x7f0b00c8 in the static block, which fills the hole between
	 * flightCardIconTopMargin at 0x7f0b00c7 and flightCardRouteTopMargin at 0x7f0b00c9.
	 */
	public static final int flightCardPromptFlightLineWidth;
	public static final int flightCardRouteTopMargin=0x7f0b00c9;
	/**
	 * The three status-arrow fields are all blank finals. The static block gives them 0x7f0b00ca,
	 * 0x7f0b00cb and 0x7f0b00cc in declaration order, just before flightCardStatusBottomPadding at
	 * 0x7f0b00cd.
	 */
	public static final int flightCardStatusArrowHeight;
	public static final int flightCardStatusArrowOffset;
	public static final int flightCardStatusArrowWidth;
	public static final int flightCardStatusBottomPadding=0x7f0b00cd;
	public static final int flightCardStatusMarginBetweenText=0x7f0b00ce;
	public static final int flightCardStatusPadding=0x7f0b00cf;
	public static final int flightCardStatusTopPadding=0x7f0b00d0;
	/**
	 * The 24Hr and 4Hr names come in pairs with separate IDs, for example 0x7f0b00d1 and
	 * 0x7f0b00d2 here. Changing the resource behind one leaves the other unchanged, so a layout
	 * change meant for both has to touch both resources.
	 */
	public static final int flightCardTimeTopMargin24Hr=0x7f0b00d1;
	public static final int flightCardTimeTopMargin4Hr=0x7f0b00d2;
	public static final int flightCardToFromBottomMargin=0x7f0b00d3;
	public static final int flightCardToFromTopMargin24Hr=0x7f0b00d4;
	public static final int flightCardToFromTopMargin4Hr=0x7f0b00d5;
	public static final int flightCards24HrCityTextSize=0x7f0b00d6;
	/**
	 * Declared without a value and given 0x7f0b00d7 later, between flightCards24HrCityTextSize at
	 * 0x7f0b00d6 and flightCards4HrCityTextSize at 0x7f0b00d8. Code in a switch on resource IDs
	 * can use the neighbours as labels but not this field.
	 */
	public static final int flightCards24HrCityTextSizeShare;
	public static final int flightCards4HrCityTextSize=0x7f0b00d8;
	public static final int flightCardsFooterTextSize=0x7f0b00d9;
	public static final int flightCardsPromptFirstLineTextSize=0x7f0b00da;
	public static final int flightCardsPromptIconLineSpacing;
	public static final int flightCardsPromptSecondLineTextSize=0x7f0b00dc;
	public static final int flightCardsStatusInfoTitleTextSize=0x7f0b00dd;
	public static final int flightCardsStatusInfoValueTextSize=0x7f0b00de;
	public static final int flightCardsStatusTextSize=0x7f0b00df;
	public static final int flightCardsTimeTextSize=0x7f0b00e0;
	public static final int flightCardsTitleTextSize=0x7f0b00e1;
	public static final int gridShareAppiconSize=0x7f0b0102;
	public static final int gridTitleImageSize=0x7f0b0103;
	public static final int home_button_anim=0x7f0b0113;
	/**
	 * The horoscopeCard fields form the longest unbroken run in the class: 0x7f0b0114 to
	 * 0x7f0b0132 with no gaps. That does not make the next ID after a run predictable, because
	 * imageDataHeight follows at 0x7f0b0133 while the gaps elsewhere show that runs can end
	 * anywhere.
	 */
	public static final int horoscopeCardDescriptionBottomMargin=0x7f0b0114;
	public static final int horoscopeCardDescriptionLineSpacing=0x7f0b0115;
	public static final int horoscopeCardDescriptionTopMargin=0x7f0b0116;
	public static final int horoscopeCardGearIconPaddingHeight=0x7f0b0117;
	public static final int horoscopeCardHeaderViewSeparatorHeight=0x7f0b0118;
	public static final int horoscopeCardLabelTopMargin=0x7f0b0119;
	public static final int horoscopeCardLastUpdatedTextSize=0x7f0b011a;
	public static final int horoscopeCardLastUpdatedTopMargin=0x7f0b011b;
	public static final int horoscopeCardLeftMargin=0x7f0b011c;
	public static final int horoscopeCardRightMargin=0x7f0b011d;
	public static final int horoscopeCardSettingsCheckHeight=0x7f0b011e;
	public static final int horoscopeCardSettingsCheckRightMargin=0x7f0b011f;
	public static final int horoscopeCardSettingsCheckWidth=0x7f0b0120;
	public static final int horoscopeCardSettingsLabelLeftMargin=0x7f0b0121;
	public static final int horoscopeCardSettingsLabelTopMargin=0x7f0b0122;
	public static final int horoscopeCardSettingsListViewDividerHeight=0x7f0b0123;
	public static final int horoscopeCardSettingsListViewWidth=0x7f0b0124;
	public static final int horoscopeCardSettingsPeriodTextSize=0x7f0b0125;
	public static final int horoscopeCardSettingsPeriodTopMargin=0x7f0b0126;
	public static final int horoscopeCardSettingsRowHeight=0x7f0b0127;
	public static final int horoscopeCardSettingsSignHeight=0x7f0b0128;
	public static final int horoscopeCardSettingsSignLeftMargin=0x7f0b0129;
	public static final int horoscopeCardSettingsSignTextSize=0x7f0b012a;
	public static final int horoscopeCardSettingsSignWidth=0x7f0b012b;
	public static final int horoscopeCardSignHeight=0x7f0b012c;
	public static final int horoscopeCardSignTextSize=0x7f0b012d;
	public static final int horoscopeCardSignTopMargin=0x7f0b012e;
	public static final int horoscopeCardSignWidth=0x7f0b012f;
	public static final int horoscopeCardSummaryTextSize=0x7f0b0130;
	public static final int horoscopeListDividerHeight=0x7f0b0131;
	public static final int horoscopeListStrokeWidth=0x7f0b0132;
	public static final int imageDataHeight=0x7f0b0133;
	public static final int imageGalleryMargin=0x7f0b0134;
	public static final int imagePaddingWidth=0x7f0b0135;
	public static final int inline_browser_header_height=0x7f0b0139;
	public static final int innerDialogHeight=0x7f0b013a;
	public static final int innerDialogWidth=0x7f0b013b;
	public static final int list_item_height=0x7f0b0140;
	public static final int list_item_image_height=0x7f0b0141;
	/**
	 * H1 to H4 are four separate IDs, 0x7f0b0142 to 0x7f0b0145. The suffix is only part of the
	 * name, so code cannot reach H3 by adding to H1; each must be referenced by its own constant.
	 */
	public static final int list_item_title_H1=0x7f0b0142;
	public static final int list_item_title_H2=0x7f0b0143;
	public static final int list_item_title_H3=0x7f0b0144;
	public static final int list_item_title_H4=0x7f0b0145;
	public static final int list_items_top_height=0x7f0b0146;
	public static final int listening_cancel_button_height=0x7f0b0147;
	public static final int localCardDistanceFontSize=0x7f0b0149;
	/**
	 * This blank final takes 0x7f0b014a in the static block, between 0x7f0b0149 and 0x7f0b014b.
	 */
	public static final int localCardListingImageSize;
	public static final int localCardRatingImageHeight=0x7f0b014b;
	public static final int localCardRatingImageWidth=0x7f0b014c;
	public static final int localCardReviewCountFontSize=0x7f0b014d;
	public static final int localCardSplashCityTextSizeLarge=0x7f0b014e;
	/**
	 * This blank final is the Small half of a pair whose Large half, 0x7f0b014e, is initialized
	 * inline. The static block gives it 0x7f0b014f, so the two differ by one even though they are
	 * declared differently.
	 */
	public static final int localCardSplashCityTextSizeSmall;
	public static final int localCardSplashIconSize=0x7f0b0150;
	public static final int localCardSplashWecomeTextSize=0x7f0b0151;
	public static final int localCardTitleFontSize=0x7f0b0152;
	public static final int margin=0x7f0b0153;
	public static final int no_image_result_t1_fontsize=0x7f0b015f;
	public static final int no_image_result_t2_fontsize=0x7f0b0160;
	public static final int no_image_result_t3_fontsize=0x7f0b0161;
	public static final int onboardingCloseHeight=0x7f0b0164;
	public static final int onboardingCloseMarginTop=0x7f0b0165;
	public static final int onboardingClosePadding=0x7f0b0166;
	public static final int onboardingCloseTopPadding=0x7f0b0167;
	public static final int onboardingCloseWidth=0x7f0b0168;
	public static final int onboardingMessageMarginBottom=0x7f0b0169;
	public static final int onboardingMessageMarginLeft=0x7f0b016a;
	public static final int onboardingMessageMarginTop=0x7f0b016b;
	public static final int onboardingMessageTextSize=0x7f0b016c;
	public static final int onboardingMessageWidth=0x7f0b016d;
	public static final int onboardingPointerHeight=0x7f0b016e;
	public static final int onboardingPointerOffset=0x7f0b016f;
	public static final int onboardingPointerWidth=0x7f0b0170;
	public static final int onboardingSpinnerDiameter=0x7f0b0171;
	public static final int onboardingViewMarginTop=0x7f0b0172;
	public static final int onboardingViewWidth=0x7f0b0173;
	/**
	 * padding_size_1 to 4 are consecutive, 0x7f0b017a to 0x7f0b017d. The next field,
	 * page_indicator_side_margin, is 0x7f0b017f, so 0x7f0b017e is unnamed here.
	 */
	public static final int padding_size_1=0x7f0b017a;
	public static final int padding_size_2=0x7f0b017b;
	public static final int padding_size_3=0x7f0b017c;
	public static final int padding_size_4=0x7f0b017d;
	/**
	 * Integers holds page_indicator_side_margin_int and page_indicator_size_int as separate
	 * integer resources. These two are dimension IDs, so the value a caller gets depends on which
	 * class's constant it passes.
	 */
	public static final int page_indicator_side_margin=0x7f0b017f;
	public static final int page_indicator_size=0x7f0b0180;
	public static final int parcelCardDeliveryDateTextSize=0x7f0b0183;
	public static final int parcelCardDeliveryLabelTextSize=0x7f0b0184;
	public static final int parcelCardItemHeight=0x7f0b0185;
	public static final int parcelCardItemsLabelTextSize=0x7f0b0186;
	public static final int parcelCardLargeVerticalMargin=0x7f0b0187;
	public static final int parcelCardSmallVerticalMargin=0x7f0b0188;
	public static final int parcelCardSplashFirstLineTextSize=0x7f0b0189;
	public static final int parcelCardSplashLineSpacing=0x7f0b018a;
	public static final int parcelCardSplashSecondLineTextSize=0x7f0b018b;
	public static final int parcelCardStatusTextSize=0x7f0b018c;
	public static final int parcelCardTinyVerticalMargin=0x7f0b018d;
	public static final int progress_bar_size=0x7f0b0190;
	public static final int reorderItemImageHeight=0x7f0b019e;
	public static final int reorderItemImageMarginRight=0x7f0b019f;
	public static final int reorderItemImageViewMarginTopBottom=0x7f0b01a0;
	public static final int reorderItemImageWidth=0x7f0b01a1;
	public static final int reorderItemTextViewPaddingLeft=0x7f0b01a2;
	public static final int reorderListViewDividerHeight=0x7f0b01a3;
	public static final int sapp_results_image_padding_top=0x7f0b01a5;
	public static final int sapp_results_video_padding_top=0x7f0b01a6;
	public static final int searchCardHeight=0x7f0b01a7;
	public static final int searchCardTextPadding=0x7f0b01a8;
	public static final int search_suggest_tip_size=0x7f0b01ab;
	public static final int serviceProviderIconSize=0x7f0b01af;
	public static final int settingsActionBarUpMargin=0x7f0b01b0;
	public static final int settingsCardTextSize=0x7f0b01b1;
	public static final int settingsCheckboxIconSize=0x7f0b01b2;
	public static final int settingsCheckboxPadding=0x7f0b01b3;
	public static final int settingsDividerHeight=0x7f0b01b4;
	public static final int settingsDividerMargin=0x7f0b01b5;
	public static final int settingsLabelHeight=0x7f0b01b6;
	public static final int settingsLabelPaddingLeft=0x7f0b01b7;
	public static final int settingsLabelPaddingTop=0x7f0b01b8;
	public static final int settingsLabelTextSize=0x7f0b01b9;
	public static final int settingsReorderIconSize=0x7f0b01ba;
	public static final int settingsReorderPaddingHorizontal=0x7f0b01bb;
	public static final int settingsReorderPaddingVertical=0x7f0b01bc;
	public static final int settingsTitleMarginBottom=0x7f0b01bd;
	public static final int settingsTitleMarginTop=0x7f0b01be;
	public static final int shareAppiconSize=0x7f0b01c0;
	public static final int shareBasePadding=0x7f0b01c1;
	public static final int sportsGearIconHeight=0x7f0b01cb;
	public static final int sportsGearIconRightPadding=0x7f0b01cc;
	public static final int sportsGearIconWidth=0x7f0b01cd;
	public static final int sportsSettingsDividerMargin=0x7f0b01ce;
	public static final int sportsSettingsEmptyButtonPadding=0x7f0b01cf;
	public static final int sportsSettingsEmptyButtonRadius=0x7f0b01d0;
	public static final int sportsSettingsEmptyMarginHorizontal=0x7f0b01d1;
	public static final int sportsSettingsEmptyMarginTop=0x7f0b01d2;
	public static final int sportsSettingsEmptyTextSize=0x7f0b01d3;
	public static final int sportsSettingsIconPadding=0x7f0b01d4;
	public static final int sportsSettingsInfoHeight=0x7f0b01d5;
	public static final int sportsSettingsInfoTextSize=0x7f0b01d6;
	public static final int sportsSettingsLabelHeight=0x7f0b01d7;
	public static final int sportsSettingsLabelPaddingLeft=0x7f0b01d8;
	public static final int sportsSettingsLabelPaddingTop=0x7f0b01d9;
	public static final int sportsSettingsLabelTextSize=0x7f0b01da;
	public static final int sportsSettingsNameHeight=0x7f0b01db;
	public static final int sportsSettingsNameTextSize=0x7f0b01dc;
	public static final int sportsSettingsSize=0x7f0b01dd;
	public static final int sportsSettingsStarPadding=0x7f0b01de;
	public static final int srp_padding_view=0x7f0b01df;
	public static final int swr_fontsize=0x7f0b01f3;
	public static final int swr_height=0x7f0b01f4;
	/**
	 * Integers also has a tab_bar_height, at 0x7f0d002b. This one, 0x7f0b01f5, is the dimension,
	 * so Resources resolves the two names to different values and types.
	 */
	public static final int tab_bar_height=0x7f0b01f5;
	public static final int viewpagerIndicatorHeight=0x7f0b0202;
	public static final int weatherCardConditionImageSize=0x7f0b0203;
	public static final int weatherCardHeight=0x7f0b0204;
	public static final int weatherCardHiLowIndicatorSize=0x7f0b0205;
	public static final int weatherCardLocationIconAdjustmentPaddingTop=0x7f0b0206;
	public static final int weatherCardLocationIconPaddingLeft=0x7f0b0207;
	public static final int weatherCardSeparatorPadding=0x7f0b0208;
	/**
	 * The yssdk fields run from 0x7f0b020b to 0x7f0b0218 without gaps and are the last in name
	 * order. The two highest IDs, 0x7f0b0219 and 0x7f0b021a, belong to the
	 * account_middle_container fields near the top.
	 */
	public static final int yssdk_app_container_height=0x7f0b020b;
	public static final int yssdk_app_container_width=0x7f0b020c;
	public static final int yssdk_bing_attribution_height=0x7f0b020d;
	public static final int yssdk_contact_container_height=0x7f0b020e;
	public static final int yssdk_contact_container_width=0x7f0b020f;
	public static final int yssdk_contact_icon_height=0x7f0b0210;
	public static final int yssdk_contact_name_height=0x7f0b0211;
	public static final int yssdk_container_padding=0x7f0b0212;
	public static final int yssdk_divide_line=0x7f0b0213;
	public static final int yssdk_searchview_holder_height_offset=0x7f0b0214;
	public static final int yssdk_share_bar_button_width=0x7f0b0215;
	public static final int yssdk_share_bar_font_icon_size=0x7f0b0216;
	public static final int yssdk_share_bar_text_size=0x7f0b0217;
	public static final int yssdk_share_corner_button_padding=0x7f0b0218;

	static {
		// Assigns the thirteen blank finals in the order they are declared. Each must be assigned
		// here exactly once: leaving one out or assigning it twice is a compile error. The values
		// run upward from 0x7f0b0042 and fall into the gaps left by the inline constants, so no
		// two fields in the class share an ID.
		atomCardGuillotineHeight=0x7f0b0042;
		cardInnerPadding=0x7f0b0081;
		cardMargin=0x7f0b0082;
		financeCardStockIndicatorWidth=0x7f0b00c1;
		financeCardStockSeparatorHeight=0x7f0b00c3;
		flightCardPromptFlightLineWidth=0x7f0b00c8;
		flightCardStatusArrowHeight=0x7f0b00ca;
		flightCardStatusArrowOffset=0x7f0b00cb;
		flightCardStatusArrowWidth=0x7f0b00cc;
		flightCards24HrCityTextSizeShare=0x7f0b00d7;
		flightCardsPromptIconLineSpacing=0x7f0b00db;
		localCardListingImageSize=0x7f0b014a;
		// The last assignment, 0x7f0b014f, completes the class's initialization. Any read of one
		// of these thirteen fields from another class is resolved at run time, so a change here
		// takes effect without recompiling callers, unlike the inline constants.
		localCardSplashCityTextSizeSmall=0x7f0b014f;
	}
}
