/*
 * Maps integer resource names to the IDs that Android's Resources.getInteger takes to return the
 * configured int. Every ID here has the 0x7f0d prefix, so none can collide with the 0x7f0b
 * dimension IDs in Dimens, even where a name appears in both classes. Eight fields are blank
 * finals set in the static initializer; the others are inline constants.
 */
package com.yahoo.android.cards;

/**
 * Resource IDs of integer resources.
 */

public final class Integers {
	public static final int account_sso_image_round_corner_radius=0x7f0d0000;
	/**
	 * Dimens has a field with the same name at 0x7f0b003b. This 0x7f0d0001 entry resolves to an
	 * integer, so passing it to a dimension lookup would not find that resource.
	 */
	public static final int app_action_bar_height=0x7f0d0001;
	public static final int app_action_bar_height_with_enhacement=0x7f0d0002;
	/**
	 * The seven config_card fields are blank finals. The static block gives them 0x7f0d0005 to
	 * 0x7f0d000b, just before config_diskCacheSize at 0x7f0d000c.
	 */
	public static final int config_cardAtomPagerOffscreenLimit;
	public static final int config_cardEventPagerOffscreenLimit;
	public static final int config_cardFlickrPagerOffscreenLimit;
	public static final int config_cardImagesDownscaleRatio;
	public static final int config_cardListRefreshFrequencyInSecs;
	public static final int config_cardLocalPagerOffscreenLimit;
	public static final int config_cardScreenPagerOffscreenLimit;
	public static final int config_diskCacheSize=0x7f0d000c;
	public static final int config_diskReaderThreadCount=0x7f0d000d;
	public static final int config_dontUseByteBufferAboveDimPix=0x7f0d000e;
	public static final int config_dontUseMemcacheAboveDimPix=0x7f0d000f;
	public static final int config_httpDiskWriterThreadCount=0x7f0d0010;
	public static final int dialog_animation_speed=0x7f0d0013;
	public static final int google_play_services_version=0x7f0d0018;
	public static final int horoscopeCardDescriptionMaxLines=0x7f0d0019;
	public static final int max_image_size=0x7f0d001a;
	public static final int page_indicator_side_margin_int=0x7f0d001b;
	public static final int page_indicator_size_int=0x7f0d001c;
	public static final int page_margin=0x7f0d001d;
	public static final int parallaxHorizScrollPercent;
	public static final int progressBarMaxValue=0x7f0d001f;
	public static final int sharing_dialog_height=0x7f0d0021;
	public static final int sharing_dialog_width=0x7f0d0022;
	public static final int sharing_grid_dialog_height=0x7f0d0023;
	public static final int sharing_grid_dialog_width=0x7f0d0024;
	public static final int sharing_item_threshold=0x7f0d0025;
	public static final int sharing_size_indicator=0x7f0d0026;
	public static final int slideshow_caption_max_line=0x7f0d0029;
	public static final int tab_bar_height=0x7f0d002b;
	public static final int top_padding_offset=0x7f0d002c;
	public static final int top_padding_offset_yhs=0x7f0d002d;
	public static final int video_background_scale_factor=0x7f0d002e;

	static {
		// Each blank final above must be assigned here exactly once. Because these are not
		// compile-time constants, callers read them at run time, and they cannot serve as switch
		// case labels.
		config_cardAtomPagerOffscreenLimit=0x7f0d0005;
		config_cardEventPagerOffscreenLimit=0x7f0d0006;
		config_cardFlickrPagerOffscreenLimit=0x7f0d0007;
		config_cardImagesDownscaleRatio=0x7f0d0008;
		config_cardListRefreshFrequencyInSecs=0x7f0d0009;
		config_cardLocalPagerOffscreenLimit=0x7f0d000a;
		config_cardScreenPagerOffscreenLimit=0x7f0d000b;
		parallaxHorizScrollPercent=0x7f0d001e;
	}
}
