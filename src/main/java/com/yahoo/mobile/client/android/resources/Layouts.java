/*
 * Holds the ids of layout resources, for calls that inflate a layout or set a screen's content
 * view. Views inside the inflated tree are then found using the ids in Id, which only resolve if
 * that layout actually declares them.
 */
package com.yahoo.mobile.client.android.resources;

/**
 * Layout resource ids.
 */
public final class Layouts {

    /**
     * The fifteen account_ layouts take consecutive values from 2130903040 to 2130903054. The
     * photo_ and share_ ids come from later, separate values.
     */
    public static final int account_custom_dialog_one_button   = 2130903040;
    public static final int account_custom_dialog_two_button   = 2130903041;
    public static final int account_dlg_message_view           = 2130903042;
    public static final int account_dlg_title_view            = 2130903043;
    public static final int account_menu_dropdown              = 2130903044;
    public static final int account_service                    = 2130903045;
    public static final int account_service_item               = 2130903046;
    public static final int account_splash_view                = 2130903047;
    public static final int account_sso_action_bar             = 2130903048;
    public static final int account_sso_confirm_dlg            = 2130903049;
    public static final int account_sso_user_card              = 2130903050;
    public static final int account_sso_user_card_active       = 2130903051;
    public static final int account_sso_user_card_content      = 2130903052;
    public static final int account_sso_view                   = 2130903053;
    public static final int account_webview                    = 2130903054;
    public static final int photo_operations_dialog_view       = 2130903236;
    public static final int photo_operations_list_entry        = 2130903237;
    /**
     * share_activity_header_rightnav_only is 2130903261, one above share_activity_header, so the
     * two names are distinct layouts. Code must pass the field that matches the header it wants.
     */
    public static final int share_activity_header              = 2130903260;
    public static final int share_activity_header_rightnav_only= 2130903261;
}
