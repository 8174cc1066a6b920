/*
 * Holds IDs of layout resources that code inflates with LayoutInflater.inflate or sets with
 * Activity.setContentView. They cover one- and two-button account dialogs, the service picker,
 * splash screen, sso bar, user cards and web view, plus photo-operation and share-header layouts.
 * Inflation yields only the views a layout declares, so an R$id value looked up afterwards must be
 * declared in that layout.
 */
package com.yahoo.mobile.client.android.sdk.finance;

public final class R$layout {
    public static final int account_custom_dialog_one_button=0x7f030000;
    public static final int account_custom_dialog_two_button=0x7f030001;
    public static final int account_dlg_message_view=0x7f030002;
    public static final int account_dlg_title_view=0x7f030003;
    public static final int account_menu_dropdown=0x7f030004;
    public static final int account_service=0x7f030005;
    public static final int account_service_item=0x7f030006;
    public static final int account_splash_view=0x7f030007;
    public static final int account_sso_action_bar=0x7f030008;
    public static final int account_sso_confirm_dlg=0x7f030009;
    public static final int account_sso_user_card=0x7f03000a;
    public static final int account_sso_user_card_active=0x7f03000b;
    public static final int account_sso_user_card_content=0x7f03000c;
    public static final int account_sso_view=0x7f03000d;
    public static final int account_webview=0x7f03000e;
    public static final int photo_operations_dialog_view=0x7f0300c4;
    public static final int photo_operations_list_entry=0x7f0300c5;
    public static final int share_activity_header=0x7f0300dc;
    public static final int share_activity_header_rightnav_only=0x7f0300dd;
}
