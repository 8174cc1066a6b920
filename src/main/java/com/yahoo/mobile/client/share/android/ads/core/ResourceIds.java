/*
 * Re-exports three layout resource ids from R.layout as public constants under the same names.
 */
package com.yahoo.mobile.client.share.android.ads.core;

public final class ResourceIds {
	
	public static final int share_activity_header_rightnav_only = R.layout.share_activity_header_rightnav_only;
	
	public static final int share_activity_header = R.layout.share_activity_header;
	
	public static final int activity_loading = R.layout.activity_loading;
	
}
