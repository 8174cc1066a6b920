/*
 * Integer constants named for sharing sizes and limits. As static final ints they are inlined into
 * callers at compile time, so changing a value needs those callers recompiled.
 */
package com.yahoo.android.sharing;

public final class IntegerIds {

	public static final int google_play_services_version = 2131558424;
	public static final int sharing_size_indicator = 2131558438;

	public static final int sharing_dialog_height = 2131558433;
	public static final int sharing_dialog_width = 2131558434;
	public static final int sharing_grid_dialog_height = 2131558435;
	public static final int sharing_grid_dialog_width = 2131558436;
	public static final int sharing_item_threshold = 2131558437;

}
