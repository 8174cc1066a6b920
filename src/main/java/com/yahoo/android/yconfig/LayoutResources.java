/*
 * Republishes four layout IDs from the generated R.layout class as public static final ints under
 * the same names.
 */
package com.yahoo.android.yconfig;

public final class LayoutResources {
	
	public static final int optin = R.layout.optin;

	public static final int row_experiment = R.layout.row_experiment;
	
	public static final int share_activity_header = R.layout.share_activity_header;
	public static final int share_activity_header_rightnav_only = R.layout.share_activity_header_rightnav_only;

}
