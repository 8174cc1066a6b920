/*
 * Holds integer tables for custom view attributes: each int[] lists attribute ids for one view or
 * theme, and each Name_attr int is a position in the array whose name is its prefix. Fields with a
 * constant initializer are set inline. The DpDynamicListView indexes, the PagerSlidingTabStrip
 * indexes, most PullToRefresh indexes and every array are assigned once in the static initializer,
 * when the class is first used.
 */
package com.yahoo.doubleplay;

/**
 * Has only static members, read as ResourceIds.Name for an array or ResourceIds.Name_attr for an
 * index into it.
 */
public final class ResourceIds {

	// aapt-generated styleable ids
	public static final int ActionShareContainer_first_item_left_padding = 0;
	public static final int AdsAttributes_yahooStarRatingBarStyle = 0;
	/**
	 * AdsAttrs indexes run 0 to 2, one per entry of the three-entry AdsAttrs array, so adUnitId =
	 * 2 reads the last entry, 2130772001.
	 */
	public static final int AdsAttrs_adSize = 0;
	public static final int AdsAttrs_adSizes = 1;
	public static final int AdsAttrs_adUnitId = 2;
	/**
	 * These lines are sorted by name, not by index: dpUseActionBarOverlay is 0 and dpActionBarSize
	 * is 1, so go by the number, not by line position.
	 */
	public static final int DoublePlay_dpActionBarSize = 1;
	public static final int DoublePlay_dpUseActionBarOverlay = 0;
	/**
	 * Blank finals like this one get their value in the static block, so they are not compile-time
	 * constants: they cannot be switch case labels, and callers read them from this class at run
	 * time instead of having the value copied in.
	 */
	public static final int DpDynamicListView_dragOnLongPressEnable;
	public static final int DpDynamicListView_dragViewHandleId;
	/**
	 * The eight DropShadowListView indexes pair each side with its Src attribute: Left 0 and
	 * LeftSrc 1, Right 2 and 3, Top 4 and 5, Bottom 6 and 7.
	 */
	public static final int DropShadowListView_dropShadowBottom = 6;
	public static final int DropShadowListView_dropShadowBottomSrc = 7;
	public static final int DropShadowListView_dropShadowLeft = 0;
	public static final int DropShadowListView_dropShadowLeftSrc = 1;
	public static final int DropShadowListView_dropShadowRight = 2;
	public static final int DropShadowListView_dropShadowRightSrc = 3;
	public static final int DropShadowListView_dropShadowTop = 4;
	public static final int DropShadowListView_dropShadowTopSrc = 5;
	/**
	 * MapAttrs indexes cover 0 to 13 for the 14-entry MapAttrs array; mapType is 0 even though it
	 * is listed last in this group.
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
	 * Twelve PagerSlidingTabStrip indexes, 0 to 11, all set in the static block; for example
	 * pstsIndicatorColor is 0 and pstsTabCenterAligned is 11.
	 */
	public static final int PagerSlidingTabStrip_pstsDividerColor;
	public static final int PagerSlidingTabStrip_pstsDividerPadding;
	public static final int PagerSlidingTabStrip_pstsIndicatorColor;
	public static final int PagerSlidingTabStrip_pstsIndicatorHeight;
	public static final int PagerSlidingTabStrip_pstsScrollOffset;
	public static final int PagerSlidingTabStrip_pstsShouldExpand;
	public static final int PagerSlidingTabStrip_pstsTabBackground;
	public static final int PagerSlidingTabStrip_pstsTabCenterAligned;
	public static final int PagerSlidingTabStrip_pstsTabPaddingLeftRight;
	public static final int PagerSlidingTabStrip_pstsTextAllCaps;
	public static final int PagerSlidingTabStrip_pstsUnderlineColor;
	public static final int PagerSlidingTabStrip_pstsUnderlineHeight;
	/**
	 * PullToRefresh indexes are split: HeaderSubTextColor 14, HeaderTextAppearance 3,
	 * HeaderTextColor 13 and SubHeaderTextAppearance 4 are constants here, and the other twelve
	 * are set in the static block; together they fill 0 to 15, with no gaps or repeats, for the
	 * 16-entry array.
	 */
	public static final int PullToRefresh_dpPtrAnimationStyle;
	public static final int PullToRefresh_dpPtrDrawable;
	public static final int PullToRefresh_dpPtrDrawableEnd;
	public static final int PullToRefresh_dpPtrDrawableStart;
	public static final int PullToRefresh_dpPtrHeaderBackground;
	public static final int PullToRefresh_dpPtrHeaderSubTextColor = 14;
	public static final int PullToRefresh_dpPtrHeaderTextAppearance = 3;
	public static final int PullToRefresh_dpPtrHeaderTextColor = 13;
	public static final int PullToRefresh_dpPtrListViewExtrasEnabled;
	public static final int PullToRefresh_dpPtrMode;
	public static final int PullToRefresh_dpPtrOverScroll;
	public static final int PullToRefresh_dpPtrRefreshableViewBackground;
	public static final int PullToRefresh_dpPtrRotateDrawableWhilePulling;
	public static final int PullToRefresh_dpPtrScrollingWhileRefreshingEnabled;
	public static final int PullToRefresh_dpPtrShowIndicator;
	public static final int PullToRefresh_dpPtrSubHeaderTextAppearance = 4;
	public static final int RobotoTextView_robotoStyle = 0;
	/**
	 * SharingTheme indexes run 0 to 19 for its 20 entries; for example sharingItemRobotoStyle = 18
	 * selects the nineteenth value, 2130772116.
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
	public static final int ShimmerView_reflectionColor = 0;
	public static final int Sidebar_menuButton = 0;
	public static final int Sidebar_menuWidth = 1;
	public static final int Sidebar_slideToOpen = 2;
	public static final int ViewPagerIndicator_PagerIndicatorColor = 0;
	public static final int YMAdAspectRatioImageView_aspectRatio = 0;
	/**
	 * YMarkedSeekBar and YVerticalSeekBar share drawThumb 0, progressDrawable 1 and thumbDrawable
	 * 2, matching the three identical first entries of both arrays; their higher indexes point at
	 * entries that appear in only one of the two arrays.
	 */
	public static final int YMarkedSeekBar_drawThumb = 0;
	public static final int YMarkedSeekBar_markerColor = 3;
	public static final int YMarkedSeekBar_markerColorPassed = 4;
	public static final int YMarkedSeekBar_markerWidth = 5;
	public static final int YMarkedSeekBar_progressDrawable = 1;
	public static final int YMarkedSeekBar_progressDrawableHeight = 6;
	public static final int YMarkedSeekBar_thumbDrawable = 2;
	public static final int YPlayPauseButton_pauseDrawable = 1;
	public static final int YPlayPauseButton_playDrawable = 0;
	public static final int YPlayPauseButton_playState = 2;
	public static final int YVerticalSeekBar_disallowSeekOutsideThumb = 4;
	public static final int YVerticalSeekBar_drawThumb = 0;
	public static final int YVerticalSeekBar_progressDrawable = 1;
	public static final int YVerticalSeekBar_progressDrawableWidth = 3;
	public static final int YVerticalSeekBar_thumbDrawable = 2;
	public static final int YVerticalSeekBar_volumeSliderState = 5;
	/**
	 * Each array holds its attribute ids in ascending order, and the Name_attr indexes above are
	 * positions in that order, so inserting or reordering an entry means renumbering every index
	 * after it.
	 */
	public static final int[] ActionShareContainer;
	public static final int[] AdsAttributes;
	public static final int[] AdsAttrs;
	public static final int[] DoublePlay;
	public static final int[] DpDynamicListView;
	public static final int[] DropShadowListView;
	public static final int[] MapAttrs;
	public static final int[] PagerSlidingTabStrip;
	public static final int[] PullToRefresh;
	public static final int[] RobotoTextView;
	public static final int[] SharingTheme;
	public static final int[] ShimmerView;
	public static final int[] Sidebar;
	public static final int[] ViewPagerIndicator;
	public static final int[] YMAdAspectRatioImageView;
	public static final int[] YMarkedSeekBar;
	public static final int[] YPlayPauseButton;
	public static final int[] YVerticalSeekBar;

	static {
		// Every blank final declared above must be assigned exactly once in this block, or the
		// class does not compile.
		DpDynamicListView_dragOnLongPressEnable = 1;
		DpDynamicListView_dragViewHandleId = 0;
		PagerSlidingTabStrip_pstsDividerColor = 2;
		PagerSlidingTabStrip_pstsDividerPadding = 5;
		PagerSlidingTabStrip_pstsIndicatorColor = 0;
		PagerSlidingTabStrip_pstsIndicatorHeight = 3;
		PagerSlidingTabStrip_pstsScrollOffset = 7;
		PagerSlidingTabStrip_pstsShouldExpand = 9;
		PagerSlidingTabStrip_pstsTabBackground = 8;
		PagerSlidingTabStrip_pstsTabCenterAligned = 11;
		PagerSlidingTabStrip_pstsTabPaddingLeftRight = 6;
		PagerSlidingTabStrip_pstsTextAllCaps = 10;
		PagerSlidingTabStrip_pstsUnderlineColor = 1;
		PagerSlidingTabStrip_pstsUnderlineHeight = 4;
		PullToRefresh_dpPtrAnimationStyle = 5;
		PullToRefresh_dpPtrDrawable = 0;
		PullToRefresh_dpPtrDrawableEnd = 2;
		PullToRefresh_dpPtrDrawableStart = 1;
		PullToRefresh_dpPtrHeaderBackground = 12;
		PullToRefresh_dpPtrListViewExtrasEnabled = 11;
		PullToRefresh_dpPtrMode = 15;
		PullToRefresh_dpPtrOverScroll = 7;
		PullToRefresh_dpPtrRefreshableViewBackground = 6;
		PullToRefresh_dpPtrRotateDrawableWhilePulling = 9;
		PullToRefresh_dpPtrScrollingWhileRefreshingEnabled = 8;
		PullToRefresh_dpPtrShowIndicator = 10;
		ActionShareContainer = new int[]{2130771997};
		AdsAttributes = new int[]{2130771998};
		AdsAttrs = new int[]{2130771999, 2130772000, 2130772001};
		// Index 0 (dpUseActionBarOverlay) reads 2130772033 and index 1 (dpActionBarSize) reads
		// 2130772034.
		DoublePlay = new int[]{2130772033, 2130772034};
		DpDynamicListView = new int[]{2130772035, 2130772036};
		DropShadowListView = new int[]{2130772037, 2130772038, 2130772039, 2130772040, 2130772041, 2130772042,
				2130772043, 2130772044};
		// Fourteen entries; MapAttrs_zOrderOnTop = 13 reads the last one, 2130772061.
		MapAttrs = new int[]{2130772048, 2130772049, 2130772050, 2130772051, 2130772052, 2130772053, 2130772054,
				2130772055, 2130772056, 2130772057, 2130772058, 2130772059, 2130772060, 2130772061};
		PagerSlidingTabStrip = new int[]{2130772067, 2130772068, 2130772069, 2130772070, 2130772071, 2130772072,
				2130772073, 2130772074, 2130772075, 2130772076, 2130772077, 2130772078};
		// Sixteen entries across three lines; PullToRefresh_dpPtrMode = 15 reads the final one,
		// 2130772094.
		PullToRefresh = new int[]{2130772079, 2130772080, 2130772081, 2130772082, 2130772083, 2130772084, 2130772085,
				2130772086, 2130772087, 2130772088, 2130772089, 2130772090, 2130772091, 2130772092, 2130772093,
				2130772094};
		RobotoTextView = new int[]{2130772095};
		SharingTheme = new int[]{2130772098, 2130772099, 2130772100, 2130772101, 2130772102, 2130772103, 2130772104,
				2130772105, 2130772106, 2130772107, 2130772108, 2130772109, 2130772110, 2130772111, 2130772112,
				2130772113, 2130772114, 2130772115, 2130772116, 2130772117};
		ShimmerView = new int[]{2130772118};
		Sidebar = new int[]{2130772119, 2130772120, 2130772121};
		ViewPagerIndicator = new int[]{2130772132};
		YMAdAspectRatioImageView = new int[]{2130772133};
		// The first three entries equal those of YVerticalSeekBar below, so indexes 0 to 2 read
		// the same id in both arrays.
		YMarkedSeekBar = new int[]{2130771994, 2130771995, 2130771996, 2130772134, 2130772135, 2130772136, 2130772137};
		YPlayPauseButton = new int[]{2130772138, 2130772139, 2130772140};
		YVerticalSeekBar = new int[]{2130771994, 2130771995, 2130771996, 2130772141, 2130772142, 2130772143};
	}
}
