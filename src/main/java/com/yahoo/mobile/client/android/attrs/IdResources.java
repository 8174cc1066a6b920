/*
 * Defines view ID constants as public static final int fields with literal values and no methods,
 * so the class only supplies lookup keys and needs no call order or shared state. Because each
 * initializer is a literal, each field is a compile-time constant that javac copies into every
 * class that reads it, so a changed number here reaches other classes only when they are
 * recompiled.
 */
package com.yahoo.mobile.client.android.attrs;

/**
 * Lists the resource IDs of views in your app.
 */
public final class IdResources {

    /**
     * IDs within a block are often not one apart, for example gridview 2131492874 and webview
     * 2131492888, so code must name each constant rather than compute one ID from another.
     */
    public final static int gridview = 2131492874;
    public final static int webview = 2131492888;
    public final static int light = 2131492889;
    public final static int medium = 2131492890;

    public final static int none = 2131492891;
    public final static int thin = 2131492892;
    public final static int black = 2131492903;
    public final static int bold = 2131492904;

    public final static int hybrid = 2131492893;
    public final static int normal = 2131492894;
    public final static int satellite = 2131492895;
    public final static int terrain = 2131492896;
    public final static int progress = 2131492990;
    public final static int regular = 2131492905;

    public final static int contextMenuIcon = 2131493218;
    public final static int contextMenuName = 2131493219;
    public final static int progress_percent = 2131493220;

    public final static int Edit_TextMenuSwitcher = 2131493222;
    public final static int Edit_RtfMenu = 2131493223;
    public final static int Edit_Button_Font = 2131493224;
    public final static int Edit_Button_Smiley = 2131493225;
    public final static int Edit_Button_SendFile = 2131493226;
    public final static int Edit_Button_Buzz = 2131493227;
    /**
     * Edit_Button_SMS (2131493229) is one above Edit_TextView_SMSCounter (2131493228) though
     * declared first, and EditTextOperations (2131493221) is the lowest of the edit-bar IDs though
     * declared after them.
     */
    public final static int Edit_Button_SMS = 2131493229;
    public final static int Edit_TextView_SMSCounter = 2131493228;
    public final static int EditTextOperations = 2131493221;
    public final static int Edit_TextFormatSub = 2131493230;
    public final static int Edit_Button_TextBold = 2131493231;
    public final static int Edit_Button_TextItalic = 2131493232;
    public final static int Edit_Button_TextUnderline = 2131493233;
    public final static int Edit_Button_TextColor = 2131493234;
    public final static int Edit_Button_TextSize = 2131493235;
    public final static int Edit_Button_Close = 2131493236;
    public final static int DialogSelectTextColor = 2131493237;
    public final static int DialogSelectSmiley = 2131493727;
    public final static int DialogSelectTextSize = 2131493248;
    /**
     * The ten color IDs fill 2131493238 to 2131493247 but not in name order: DialogTextColor1 is
     * 2131493238, DialogTextColor2 is 2131493244 and DialogTextColor5 is 2131493239, so an index n
     * cannot be turned into an ID by adding n - 1 to the first.
     */
    public final static int DialogTextColor1 = 2131493238;

    public final static int DialogTextColor2 = 2131493244;

    public final static int DialogTextColor3 = 2131493240;

    public final static int DialogTextColor4 = 2131493242;

    public final static int DialogTextColor5 = 2131493239;

    public final static int DialogTextColor6 = 2131493243;

    public final static int DialogTextColor7 = 2131493241;

    public final static int DialogTextColor8 = 2131493246;

    public final static int DialogTextColor9 = 2131493245;

    public final static int DialogTextColor10 = 2131493247;
    public final static int DialogTextSizeSmall = 2131493249;
    public final static int DialogTextSizeMed = 2131493250;
    public final static int DialogTextSizeLarge = 2131493251;

    public final static int PopupTitle = 2131493606;
    public final static int PopupContent = 2131493607;

    /**
     * This file_explorer_view (2131493317) is a view ID and differs from
     * LayoutResources.file_explorer_view (2130903158); the two share a name but are not
     * interchangeable.
     */
    public final static int file_explorer_view = 2131493317;
    public final static int fIcon = 2131493314;
    public final static int fFolderIcon = 2131493315;
    public final static int fName = 2131493316;
    public final static int fBackButton = 2131493318;

    public final static int fList = 2131493319;
    public final static int fGrid = 2131493320;
    public final static int bCancel = 2131493321;
    public final static int bFilter = 2131493322;

    public final static int itemList = 2131493605;
    public final static int leftNavButton = 2131493662;
    public final static int leftCancelButton = 2131493663;
    public final static int HeaderRoot = 2131493661;
    public final static int headerImage = 2131493668;
    public final static int headerImageLeft = 2131493664;
    public final static int headerSubTitle = 2131493667;
    public final static int headerTitle = 2131493666;
    public final static int rightNavButton = 2131493670;
    public final static int rightCancelButton = 2131493671;
    public final static int spinner = 2131493669;
    public final static int titleSubtitle = 2131493665;
    public final static int searchButton = 2131493689;
    public final static int searchText = 2131493688;
}
