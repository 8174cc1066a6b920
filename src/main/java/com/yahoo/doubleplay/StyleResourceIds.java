/*
 * Maps style and theme names to int ids, with no methods or instance state. Nearly all fields are
 * compile-time constants that the compiler copies into callers. Only ActionbarTitleWhite,
 * SwipeHintAnimations and reportCommentDialog are blank finals, assigned in the static block and
 * read from this class at run time. Field order does not match numeric order, so consecutive lines
 * can hold non-consecutive or even descending values.
 */
package com.yahoo.doubleplay;

/**
 * Final class with only static fields; nothing here is computed, so ids change only by editing the
 * literals.
 */
public final class StyleResourceIds {
    public static final int ActionbarTitle = 2131755008;
    /**
     * Blank final set to 2131755009 in the static block, filling the gap between ActionbarTitle at
     * 2131755008 and AdsRatingBarDefaultTheme at 2131755010.
     */
    public static final int ActionbarTitleWhite;
    public static final int AdsRatingBarDefaultTheme = 2131755010;
    public static final int AppTheme = 2131755011;
    public static final int ButtonBase = 2131755012;
    /**
     * DoublePlayTheme at 2131755018 follows ButtonBase at 2131755012; 2131755013 through
     * 2131755017 have no field in this class.
     */
    public static final int DoublePlayTheme = 2131755018;
    public static final int DropDownListMenu_Selection = 2131755019;
    public static final int HavHeaderTitleBaseStyle = 2131755020;
    /**
     * Homerun, Homerun_Content, Homerun_Content_Button and Homerun_Text take 2131755021 to
     * 2131755024 in order.
     */
    public static final int Homerun = 2131755021;
    public static final int Homerun_Content = 2131755022;
    public static final int Homerun_Content_Button = 2131755023;
    public static final int Homerun_Text = 2131755024;
    public static final int NavHeaderLeftTitleImageStyle = 2131755025;
    public static final int NavHeaderTitleHighlightedStyle = 2131755026;
    public static final int NavHeaderTitleImageStyle = 2131755027;
    public static final int NavHeaderTitleStyle = 2131755028;
    /**
     * Declared before its neighbours but numbered after them: Overflow_Background is 2131755029
     * and Overflow_Items is 2131755030, while OverflowButton is 2131755031, so reading the list
     * top to bottom does not give rising ids.
     */
    public static final int OverflowButton = 2131755031;
    public static final int Overflow_Background = 2131755029;
    public static final int Overflow_Items = 2131755030;
    public static final int PopupDropShadow = 2131755032;
    public static final int PopupWindowAnimations = 2131755033;
    public static final int RightNavButtonStyle = 2131755034;
    public static final int ScrollableBase = 2131755035;
    public static final int ScrollableList = 2131755036;
    /**
     * SpecialTextAppearance at 2131755045 and SwipeHintAnimations at 2131755046 are followed by
     * TextAppearance_MiniBrowser_BackButton at 2131755105, a step of 59.
     */
    public static final int SpecialTextAppearance = 2131755045;
    /**
     * Blank final; as a non-constant it can't appear as a switch case label, and reading it
     * initializes this class first.
     */
    public static final int SwipeHintAnimations;
    public static final int TextAppearance_MiniBrowser_BackButton = 2131755105;
    public static final int TextAppearance_MiniBrowser_DoneButton = 2131755106;
    public static final int TextAppearance_MiniBrowser_ShareButton = 2131755107;
    public static final int TextAppearance_MiniBrowser_TitleText = 2131755108;
    public static final int TextAppearance_Sharing = 2131755109;
    public static final int TextAppearance_Sharing_Item = 2131755110;
    public static final int TextAppearance_Sharing_Item_Grid = 2131755111;
    public static final int TextAppearance_Sharing_Item_Grid_AppName = 2131755112;
    public static final int TextAppearance_Sharing_Item_Grid_SubTitle = 2131755113;
    public static final int TextAppearance_Sharing_Item_Grid_Title = 2131755114;
    public static final int TextAppearance_Sharing_Item_Title = 2131755115;
    public static final int TextAppearance_Sharing_ServiceItem = 2131755116;
    public static final int TextAppearance_Sharing_ServiceItem_Label = 2131755117;
    public static final int TextFormatButton = 2131755118;
    /**
     * Theme_Account and its Dialog and Lavender variants continue straight on from
     * TextFormatButton at 2131755118, taking 2131755119 onward.
     */
    public static final int Theme_Account = 2131755119;
    public static final int Theme_Account_Dialog = 2131755120;
    public static final int Theme_Account_Lavender = 2131755121;
    public static final int Theme_Account_Lavender_ATT = 2131755122;
    /**
     * Theme ids skip 2131755123, 2131755125, 2131755127 and 2131755128, so each must be looked up
     * by name rather than by position.
     */
    public static final int Theme_ActivityAsDialog = 2131755124;
    public static final int Theme_DialogNoTitle = 2131755126;
    public static final int Theme_Sharing_Dark = 2131755129;
    public static final int Theme_Sharing_DarkBase = 2131755130;
    public static final int Theme_Sharing_Grid_Dark = 2131755131;
    public static final int Theme_Sharing_Grid_Light = 2131755132;
    public static final int Theme_Sharing_Light = 2131755133;
    public static final int Theme_Sharing_LightBase = 2131755134;
    public static final int Theme_Transparent = 2131755135;
    /**
     * TwoWayView at 2131755136 is followed by Widget_HomeRunTheme_Light_CategoryNavigation at
     * 2131755153, skipping sixteen values.
     */
    public static final int TwoWayView = 2131755136;
    public static final int Widget_HomeRunTheme_Light_CategoryNavigation = 2131755153;
    public static final int Widget_Sharing = 2131755154;
    public static final int Widget_Sharing_DialogLayout = 2131755155;
    public static final int Widget_Sharing_DialogLayout_NoTitle = 2131755156;
    public static final int Widget_Sharing_GridItem = 2131755160;
    public static final int Widget_Sharing_GridServiceProviderLayout = 2131755161;
    public static final int Widget_Sharing_GridView = 2131755162;
    /**
     * These three Grid entries hold 2131755157 to 2131755159 yet sit after Widget_Sharing_GridView
     * at 2131755162, another place where declaration order and numeric order differ.
     */
    public static final int Widget_Sharing_Grid_SubTitleLayout = 2131755157;
    public static final int Widget_Sharing_Grid_TitleImage = 2131755158;
    public static final int Widget_Sharing_Grid_TitleLayout = 2131755159;
    public static final int Widget_Sharing_InnerGridLayout = 2131755163;
    public static final int Widget_Sharing_Item = 2131755164;
    public static final int Widget_Sharing_Item_AppName = 2131755165;
    public static final int Widget_Sharing_Item_Grid = 2131755166;
    public static final int Widget_Sharing_Item_Grid_AppName = 2131755167;
    public static final int Widget_Sharing_Item_Grid_Icon = 2131755168;
    public static final int Widget_Sharing_Item_Icon = 2131755169;
    public static final int Widget_Sharing_ListItem = 2131755170;
    public static final int Widget_Sharing_ListView = 2131755171;
    public static final int Widget_Sharing_OuterDialogLayout = 2131755172;
    public static final int Widget_Sharing_ServiceProviderDivider = 2131755173;
    public static final int Widget_Sharing_ServiceProviderImageIcon = 2131755174;
    public static final int Widget_Sharing_ServiceProviderLabel = 2131755175;
    public static final int Widget_Sharing_ServiceProviderLayout = 2131755176;
    public static final int Widget_Sharing_ServiceProviderLayout_Item = 2131755177;
    public static final int Widget_Sharing_TitleDropShadow = 2131755178;
    public static final int Widget_Sharing_TitleLayout = 2131755179;
    /**
     * Numbering continues without a break from Widget_Sharing_TitleLayout at 2131755179 into the
     * lowercase names, which take 2131755180 through 2131755221 one after another.
     */
    public static final int account2LCEdit = 2131755180;
    public static final int account2LCLogo = 2131755181;
    public static final int account2lcListInnerContainer = 2131755182;
    public static final int account3PALinkLabel = 2131755183;
    public static final int account3PALookingForLabel = 2131755184;
    public static final int account3paStyle = 2131755185;
    public static final int accountBackground = 2131755186;
    public static final int accountBidiButton = 2131755187;
    public static final int accountBidiEditText = 2131755188;
    public static final int accountBidiLayout = 2131755189;
    public static final int accountBidiText = 2131755190;
    public static final int accountBidiTextStartAlignment = 2131755191;
    public static final int accountButton = 2131755192;
    public static final int accountButtonSlcList = 2131755193;
    public static final int accountEditTextContainer = 2131755194;
    public static final int accountErrorText = 2131755195;
    public static final int accountForgotPassword = 2131755196;
    public static final int accountInnerContainer = 2131755197;
    public static final int accountInnerContainerBase = 2131755198;
    public static final int accountLabelText = 2131755199;
    public static final int accountLearnMoreText = 2131755200;
    public static final int accountLogo = 2131755201;
    public static final int accountMiddleContainer = 2131755202;
    public static final int accountNavHeaderTitleStyle = 2131755203;
    public static final int accountSignInButton = 2131755204;
    public static final int accountSignInButtonForSignInView = 2131755205;
    public static final int accountSignInEdit = 2131755206;
    public static final int accountSignInLogo = 2131755207;
    public static final int accountSignInTopLine = 2131755208;
    public static final int accountSignUpButton = 2131755209;
    public static final int accountSsoAddAccountButton = 2131755210;
    public static final int accountSsoSignOutButton = 2131755211;
    public static final int accountSsoTitle = 2131755212;
    public static final int accountSsoUserCard = 2131755213;
    public static final int accountSsoUserCardActive = 2131755214;
    public static final int accountSsoUserCardBase = 2131755215;
    public static final int accountSsoUserCardBody = 2131755216;
    public static final int accountSsoUserCardCheckbox = 2131755217;
    public static final int accountSsoUserCardProfilePicture = 2131755218;
    public static final int accountSsoUserCardTitle = 2131755219;
    public static final int dialog_animation = 2131755220;
    public static final int dialog_point_animation = 2131755221;
    /**
     * Blank final holding 2131755223 from the static block; 2131755222 has no field, so
     * dialog_point_animation at 2131755221 and this id are not adjacent.
     */
    public static final int reportCommentDialog;
    public static final int yahooStarRatingBar = 2131755224;
    public static final int yapps_LeftNavButtonStyle = 2131755225;

    static {
        // Assigns the three blank finals exactly once each when the class initializes; dropping
        // one of these lines, or adding an initializer to its field, stops compilation.
        ActionbarTitleWhite = 2131755009;
        SwipeHintAnimations = 2131755046;
        reportCommentDialog = 2131755223;
    }
}
