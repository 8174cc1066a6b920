/*
 * Defines layout resource ID constants as literal static final ints that callers pass wherever a
 * layout ID is expected; as compile-time constants they are copied into callers when those are
 * compiled.
 */
package com.yahoo.mobile.client.android.attrs;

/**
 * Lists the resource IDs of View and Layout files in your app.
 */
public final class LayoutResources {
    public final static int customview_edit_options_bar = 2130903133;
    public final static int customview_toolbar_dialog_text_color = 2130903134;
    public final static int customview_toolbar_dialog_text_size = 2130903135;
    public final static int photo_operations_dialog_view = 2130903236;
    public final static int photo_operations_list_entry = 2130903237;
    public final static int context_menu_list_item = 2130903131;
    public final static int custom_alert_dialog_progress = 2130903132;
    /**
     * This file_explorer_view (2130903158) is a layout ID and is not the same value as
     * IdResources.file_explorer_view (2131493317), so the class prefix must be kept when both are
     * in scope.
     */
    public final static int file_explorer_view = 2130903158;
    public final static int file_explorer_view_item = 2130903159;
    public final static int file_explorer_grid_view_item = 2130903157;
    public final static int share_activity_header = 2130903260;
    public final static int share_activity_header_rightnav_only = 2130903261;
    public final static int share_search_bar = 2130903268;
    public final static int popupbase = 2130903239;
    public final static int toolbar_dialog_smiley_grid = 2130903284;
    public final static int toolbar_dialog_smiley_grid_item = 2130903285;
}
