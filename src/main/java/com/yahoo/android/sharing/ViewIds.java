/*
 * Integer constants named for views in the sharing screens: weight and map type names first, then
 * dialog, list, grid, header and navigation views. All are static final ints, so each use is
 * replaced by its value at compile time.
 */
package com.yahoo.android.sharing;

public final class ViewIds {

	/**
	 * Names such as light, medium, thin, black, bold and regular match the Roboto weights named in
	 * StringIds; hybrid, normal, satellite and terrain sit beside them.
	 */
	public static final int light = 2131492889;
	public static final int medium = 2131492890;
	public static final int none = 2131492891;
	public static final int thin = 2131492892;
	public static final int hybrid = 2131492893;
	public static final int normal = 2131492894;
	public static final int satellite = 2131492895;
	public static final int terrain = 2131492896;
	public static final int black = 2131492903;
	public static final int bold = 2131492904;
	public static final int regular = 2131492905;

	public static final int share_fragment = 2131492881;

	/**
	 * Dialog container views: the inner and outer layouts, title and subtitle views, and the share
	 * frame.
	 */
	public static final int innerShareDialogLayout = 2131493672;

	public static final int shareTitleView = 2131493673;

	public static final int serviceProviderLayout = 2131493654;
	public static final int serviceProviderInnerLayout = 2131493655;
	public static final int serviceProviderIcon = 2131493656;
	public static final int serviceProviderLabel = 2131493657;
	public static final int footerLayout = 2131493399;

	public static final int shareList = 2131493675;

	public static final int shareFrame = 2131493674;
	public static final int contentActionLayer = 2131493676;
	public static final int shareItemImage = 2131493677;
	public static final int shareItemName = 2131493678;

	public static final int shareTitleImage = 2131493682;

	public static final int appGrid = 2131493683;
	public static final int shareSubTitleView = 2131493681;
	public static final int outerShareDialogLayout = 2131493679;
	/**
	 * Header views: left and right navigation and cancel buttons, title and subtitle text, header
	 * images and a spinner, under HeaderRoot.
	 */
	public static final int leftNavButton = 2131493662;
	public static final int leftCancelButton = 2131493663;
	public static final int headerImageLeft = 2131493664;
	
	public static final int titleSubtitle = 2131493665;
	public static final int headerTitle = 2131493666;
	public static final int headerSubTitle = 2131493667;
	public static final int headerImage = 2131493668;
	public static final int spinner = 2131493669;

	public static final int rightNavButton = 2131493670;
	public static final int rightCancelButton = 2131493671;
	
	public static final int HeaderRoot = 2131493661;
	public static final int imagePlaceholder = 2131493400;
	public static final int sharingHeaderView = 2131493680;

}
