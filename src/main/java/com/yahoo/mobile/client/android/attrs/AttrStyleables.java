/*
 * Pairs each attribute id array with index constants that locate attributes within it. Each
 * constant named after an array plus an attribute is a zero-based position in that array, so
 * MapAttrs[MapAttrs_mapType] reads its first entry. Across the five arrays, every position has
 * exactly one offset and no offset is out of range.
 */
package com.yahoo.mobile.client.android.attrs;

/**
 * Attribute id arrays of the styleables and the offsets of each attribute in them.
 */
public final class AttrStyleables {

    public static final int[] AdsAttrs = new int[]{
            2130771999, 2130772000, 2130772001
    };
    public static final int AdsAttrs_adSize = 0;
    public static final int AdsAttrs_adSizes = 1;
    public static final int AdsAttrs_adUnitId = 2;

    /**
     * Each side takes two adjacent positions, with the plain offset even and its Src offset one
     * higher: left at 0 and 1, right at 2 and 3, top at 4 and 5, bottom at 6 and 7.
     */
    public static final int[] DropShadowListView = new int[]{
            2130772037, 2130772038, 2130772039, 2130772040, 2130772041, 2130772042, 2130772043, 2130772044
    };
    /**
     * Offsets are listed by name, not by position, so reordering the array means renumbering these
     * values rather than moving the declarations.
     */
    public static final int DropShadowListView_dropShadowBottom = 6;
    public static final int DropShadowListView_dropShadowBottomSrc = 7;
    public static final int DropShadowListView_dropShadowLeft = 0;
    public static final int DropShadowListView_dropShadowLeftSrc = 1;
    public static final int DropShadowListView_dropShadowRight = 2;
    public static final int DropShadowListView_dropShadowRightSrc = 3;
    public static final int DropShadowListView_dropShadowTop = 4;
    public static final int DropShadowListView_dropShadowTopSrc = 5;

    public static final int[] MapAttrs = new int[]{
            2130772048, 2130772049, 2130772050, 2130772051, 2130772052, 2130772053, 2130772054, 2130772055,
            2130772056, 2130772057, 2130772058, 2130772059, 2130772060, 2130772061
    };
    public static final int MapAttrs_cameraBearing = 1;
    public static final int MapAttrs_cameraTargetLat = 2;
    public static final int MapAttrs_cameraTargetLng = 3;
    public static final int MapAttrs_cameraTilt = 4;
    public static final int MapAttrs_cameraZoom = 5;
    /**
     * mapType holds position 0 even though it is declared after the camera offsets, which begin at
     * 1.
     */
    public static final int MapAttrs_mapType = 0;
    public static final int MapAttrs_uiCompass = 6;
    public static final int MapAttrs_uiRotateGestures = 7;
    public static final int MapAttrs_uiScrollGestures = 8;
    public static final int MapAttrs_uiTiltGestures = 9;
    public static final int MapAttrs_uiZoomControls = 10;
    public static final int MapAttrs_uiZoomGestures = 11;
    public static final int MapAttrs_useViewLifecycle = 12;
    public static final int MapAttrs_zOrderOnTop = 13;

    public static final int[] RobotoTextView = new int[]{
            2130772095
    };
    public static final int RobotoTextView_robotoStyle = 0;

    public static final int[] Sidebar = new int[]{
            2130772119, 2130772120, 2130772121
    };
    public static final int Sidebar_menuButton = 0;
    public static final int Sidebar_menuWidth = 1;
    public static final int Sidebar_slideToOpen = 2;
}
