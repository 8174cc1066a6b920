/*
 * Attribute arrays paired with index constants in the usual Android styleable form: each int[]
 * lists attribute ids, and each ArrayName_attr constant is a position in that array. AdsAttrs has
 * three entries, MapAttrs fourteen, RobotoTextView one and SharingTheme twenty. Valid indexes
 * therefore run from zero to one less than each count, and an index must stay in step with its
 * array's order.
 */
package com.yahoo.android.sharing;

public final class StyleableIds {

	public static final int[] AdsAttrs = new int[]{2130771999, 2130772000, 2130772001};
	public static final int AdsAttrs_adSize = 0;
	public static final int AdsAttrs_adSizes = 1;
	public static final int AdsAttrs_adUnitId = 2;

	/**
	 * The index constants are listed alphabetically, not by value: mapType is 0 while
	 * cameraBearing is 1. Changing the array order without the constants, or the reverse, would
	 * read the wrong attribute.
	 */
	public static final int[] MapAttrs = new int[]{2130772048, 2130772049, 2130772050, 2130772051, 2130772052,
			2130772053, 2130772054, 2130772055, 2130772056, 2130772057, 2130772058, 2130772059, 2130772060,
			2130772061};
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
	 * A one-entry array, so robotoStyle can only be index 0.
	 */
	public static final int[] RobotoTextView = new int[]{2130772095};
	public static final int RobotoTextView_robotoStyle = 0;

	/**
	 * SharingTheme uses each index from 0 to 19 exactly once; a new attribute needs both a new
	 * array entry and a new unused index.
	 */
	public static final int[] SharingTheme = new int[]{2130772098, 2130772099, 2130772100, 2130772101, 2130772102,
			2130772103, 2130772104, 2130772105, 2130772106, 2130772107, 2130772108, 2130772109, 2130772110,
			2130772111, 2130772112, 2130772113, 2130772114, 2130772115, 2130772116, 2130772117};
	/**
	 * Listed by name rather than by index; sharingTextSize is the first array entry, at index 0.
	 */
	public static final int SharingTheme_sharingDialogBackground = 10;
	public static final int SharingTheme_sharingDisLikeProviderIcon = 15;
	public static final int SharingTheme_sharingItemBackground = 5;
	public static final int SharingTheme_sharingItemTextColor = 6;
	public static final int SharingTheme_sharingLikeProviderIcon = 14;
	public static final int SharingTheme_sharingListViewBackground = 3;
	public static final int SharingTheme_sharingListViewDivider = 7;
	public static final int SharingTheme_sharingListViewSelector = 4;
	public static final int SharingTheme_sharingItemRobotoStyle = 18;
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

}
