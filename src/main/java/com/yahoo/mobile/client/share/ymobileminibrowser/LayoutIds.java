/*
 * Re-exposes layout resource ids from R as public int constants, so code in this package can name
 * layouts through this class. The activity inflates ymobile_mini_browser_layout in onCreate, and
 * the header, footer and share layouts are grouped alongside it.
 */
package com.yahoo.mobile.client.share.ymobileminibrowser;

@SuppressWarnings({ "UnusedDeclaration" })
public final class LayoutIds {
    public static final int ymobile_mini_browser_header = R.layout.ymobile_mini_browser_header;
    public static final int ymobile_mini_browser_layout = R.layout.ymobile_mini_browser_layout;

    public static final int footer_layout = R.layout.footer_layout;

    // Layouts for the share dialog, its list and grid items and its headers.
    public static final int share_dialog_layout = R.layout.share_dialog_layout;
    public static final int share_list_item = R.layout.share_list_item;
    public static final int share_grid_item = R.layout.share_grid_item;
    public static final int share_grid_layout = R.layout.share_grid_layout;
    public static final int service_provider_item = R.layout.service_provider_item;
    public static final int share_activity_header = R.layout.share_activity_header;
    public static final int share_activity_header_rightnav_only = R.layout.share_activity_header_rightnav_only;
}
