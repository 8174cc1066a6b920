/*
 * Holds constant data only. Each int[] array lists the attribute ids of one styleable group, and
 * each int constant named after that group plus an underscore is a position inside that array. The
 * two halves must stay in step: the positions are not in declaration order, so reordering an array
 * without renumbering its constants would make every lookup return a different attribute.
 */
package com.yahoo.android.cards;

/**
 * Styleable attribute arrays and the indices of their attributes.
 */
public final class CardsResources {
    /**
     * Positions 0 to 2 cover the three entries of AdsAttrs, one constant per slot.
     */
    public static final int AdsAttrs_adSize = 0;
    public static final int AdsAttrs_adSizes = 1;
    public static final int AdsAttrs_adUnitId = 2;
    /**
     * CardHeader has a single attribute, so its only valid position is 0.
     */
    public static final int CardHeader_cardTitle = 0;
    /**
     * The CardOnboardingView positions run from 0 to 7 but appear shuffled here. For example,
     * bgColor is 5 while pointerDirection is 0, matching the eight-entry array below.
     */
    public static final int CardOnboardingView_bgColor = 5;
    public static final int CardOnboardingView_fgColor = 6;
    public static final int CardOnboardingView_msg = 7;
    public static final int CardOnboardingView_pointerDirection = 0;
    public static final int CardOnboardingView_pointerHeight = 4;
    public static final int CardOnboardingView_pointerOffsetFrom = 1;
    public static final int CardOnboardingView_pointerOffsetSize = 2;
    public static final int CardOnboardingView_pointerWidth = 3;
    /**
     * CardTheme uses every position from 0 to 18, one for each entry of its nineteen-entry array.
     * cardHeaderRobotoStyle at 17 and cardFooterRobotoStyle at 18 are the last two slots.
     */
    public static final int CardTheme_cardFooterRobotoStyle = 18;
    public static final int CardTheme_cardHeaderRobotoStyle = 17;
    public static final int CardTheme_cards_border_width = 1;
    public static final int CardTheme_cards_card_background_color = 2;
    public static final int CardTheme_cards_content_text_color = 3;
    public static final int CardTheme_cards_event_shape_background = 10;
    public static final int CardTheme_cards_flight_status_info_bgcolor = 5;
    public static final int CardTheme_cards_flight_status_info_title_text_color = 4;
    public static final int CardTheme_cards_footer_text_color = 8;
    public static final int CardTheme_cards_header_text_color = 7;
    public static final int CardTheme_cards_itinerary_status_background = 11;
    public static final int CardTheme_cards_local_sub_content_text_color = 16;
    public static final int CardTheme_cards_parcel_delivery_text_color = 6;
    public static final int CardTheme_cards_search_content_text_color = 15;
    public static final int CardTheme_cards_search_icon = 14;
    public static final int CardTheme_cards_search_shape_background = 13;
    public static final int CardTheme_cards_separator_color = 12;
    public static final int CardTheme_cards_shape_background = 9;
    public static final int CardTheme_cards_theme_transparent = 0;
    /**
     * parallax, applyParallaxTo and pageMarginColor take slots 0, 1 and 2 of the three-entry
     * CardViewPager array.
     */
    public static final int CardViewPager_applyParallaxTo = 1;
    public static final int CardViewPager_pageMarginColor = 2;
    public static final int CardViewPager_parallax = 0;
    /**
     * dragViewId is slot 0, dragOnLongPress is slot 1 and dragOnTouch is slot 2 of
     * DynamicListView.
     */
    public static final int DynamicListView_dragOnLongPress = 1;
    public static final int DynamicListView_dragOnTouch = 2;
    public static final int DynamicListView_dragViewId = 0;
    /**
     * MapAttrs fills positions 0 through 13 of its fourteen-entry array, with mapType at 0 and
     * zOrderOnTop at 13.
     */
    public static final int MapAttrs_cameraBearing = 1;
    public static final int MapAttrs_cameraTargetLat = 2;
    public static final int MapAttrs_cameraTargetLng = 3;
    public static final int MapAttrs_cameraTilt = 4;
    public static final int MapAttrs_cameraZoom = 5;
    public static final int MapAttrs_mapType = 0;
    public static final int MapAttrs_uiCompass = 6;
    public static final int MapAttrs_uiRotateGestures = 7;
    public static final int MapAttrs_uiScrollGestures = 8;
    public static final int MapAttrs_uiTiltGestures = 9;
    public static final int MapAttrs_uiZoomControls = 10;
    public static final int MapAttrs_uiZoomGestures = 11;
    public static final int MapAttrs_useViewLifecycle = 12;
    public static final int MapAttrs_zOrderOnTop = 13;
    /**
     * PagerIndicator and RobotoTextView each hold one attribute at position 0, and SelectableCell
     * holds two, at 0 and 1.
     */
    public static final int PagerIndicator_IndicatorColor = 0;
    public static final int RobotoTextView_robotoStyle = 0;
    public static final int SelectableCell_checked = 0;
    public static final int SelectableCell_cornerButtonGravity = 1;
    /**
     * SharingTheme is the largest group and uses positions 0 through 19 of its twenty-entry array.
     * sharingTextSize is 0 and sharingServiceProviderRobotoStyle is 19.
     */
    public static final int SharingTheme_sharingDialogBackground = 10;
    public static final int SharingTheme_sharingDisLikeProviderIcon = 15;
    public static final int SharingTheme_sharingItemBackground = 5;
    public static final int SharingTheme_sharingItemRobotoStyle = 18;
    public static final int SharingTheme_sharingItemTextColor = 6;
    public static final int SharingTheme_sharingLikeProviderIcon = 14;
    public static final int SharingTheme_sharingListViewBackground = 3;
    public static final int SharingTheme_sharingListViewDivider = 7;
    public static final int SharingTheme_sharingListViewSelector = 4;
    public static final int SharingTheme_sharingSaveProviderIcon = 16;
    public static final int SharingTheme_sharingServiceProviderBackground = 8;
    public static final int SharingTheme_sharingServiceProviderDividerColor = 9;
    public static final int SharingTheme_sharingServiceProviderRobotoStyle = 19;
    public static final int SharingTheme_sharingTextColor = 1;
    public static final int SharingTheme_sharingTextColorHighlight = 2;
    public static final int SharingTheme_sharingTextSize = 0;
    public static final int SharingTheme_sharingTitleBackground = 11;
    public static final int SharingTheme_sharingTitleDropShadow = 13;
    public static final int SharingTheme_sharingTitleRobotoStyle = 17;
    public static final int SharingTheme_sharingTitleTextColor = 12;

    /**
     * Each array below pairs with the positions above. For example, CardTheme_cards_border_width =
     * 1 selects the second entry of CardTheme. Adding an id to an array therefore needs a matching
     * constant, and any shifted positions must be renumbered.
     */
    public static final int[] AdsAttrs = {2130771999, 2130772000, 2130772001};
    public static final int[] CardHeader = {2130772002};
    public static final int[] CardOnboardingView = {2130772003, 2130772004, 2130772005, 2130772006, 2130772007,
            2130772008, 2130772009, 2130772010};
    /**
     * Nineteen entries, so a CardTheme position above 18 would fall outside the array.
     */
    public static final int[] CardTheme = {2130772011, 2130772012, 2130772013, 2130772014, 2130772015, 2130772016,
            2130772017, 2130772018, 2130772019, 2130772020, 2130772021, 2130772022, 2130772023, 2130772024,
            2130772025, 2130772026, 2130772027, 2130772028, 2130772029};
    public static final int[] CardViewPager = {2130772030, 2130772031, 2130772032};
    public static final int[] DynamicListView = {2130772045, 2130772046, 2130772047};
    /**
     * Fourteen entries, matching MapAttrs positions 0 to 13.
     */
    public static final int[] MapAttrs = {2130772048, 2130772049, 2130772050, 2130772051, 2130772052, 2130772053,
            2130772054, 2130772055, 2130772056, 2130772057, 2130772058, 2130772059, 2130772060, 2130772061};
    public static final int[] PagerIndicator = {2130772066};
    public static final int[] RobotoTextView = {2130772095};
    public static final int[] SelectableCell = {2130772096, 2130772097};
    /**
     * Twenty entries, matching SharingTheme positions 0 to 19.
     */
    public static final int[] SharingTheme = {2130772098, 2130772099, 2130772100, 2130772101, 2130772102,
            2130772103, 2130772104, 2130772105, 2130772106, 2130772107, 2130772108, 2130772109, 2130772110,
            2130772111, 2130772112, 2130772113, 2130772114, 2130772115, 2130772116, 2130772117};
}
