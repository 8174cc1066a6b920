/*
 * Integer constants named for sharing layouts: header and footer in the first group, dialog, grid
 * and list items in the second. As compile-time constants, their values are copied into each
 * caller.
 */
package com.yahoo.android.sharing;

public final class LayoutIds {

	public static final int footer_layout = 2130903182;
	public static final int share_activity_header = 2130903260;
	public static final int share_activity_header_rightnav_only = 2130903261;

	public static final int service_provider_item = 2130903257;
	public static final int share_dialog_layout = 2130903262;
	public static final int share_grid_item = 2130903263;
	public static final int share_grid_layout = 2130903264;
	public static final int share_list_item = 2130903265;
	
}
