/*
 * Names the view IDs of type 0x0c that layouts assign with android:id and that code looks up with
 * findViewById. They cover the account dialog parts, the service list and its items, the sso
 * action bar, user cards and confirm dialog, the splash screen, and a header with left and right
 * nav and cancel buttons. findViewById searches only the tree it is called on and returns the
 * first view carrying the ID, or null if none does.
 */
package com.yahoo.mobile.client.android.sdk.finance;

public final class R$id {
    /**
     * HeaderRoot is 0x31d while the account_ IDs below lie between 0x31 and 0x4e, so field order
     * says nothing about value.
     */
    public static final int HeaderRoot=0x7f0c031d;
    public static final int account_alert_message=0x7f0c0036;
    public static final int account_alert_title=0x7f0c0037;
    public static final int account_btn_done=0x7f0c003b;
    public static final int account_custom_dialog_button=0x7f0c0033;
    public static final int account_custom_dialog_button_one=0x7f0c0034;
    public static final int account_custom_dialog_button_two=0x7f0c0035;
    public static final int account_custom_dialog_message=0x7f0c0032;
    public static final int account_custom_dialog_title=0x7f0c0031;
    public static final int account_service_item_checkbox=0x7f0c003c;
    public static final int account_service_item_description=0x7f0c003e;
    public static final int account_service_item_name=0x7f0c003d;
    public static final int account_services_list=0x7f0c003a;
    public static final int account_sign_in_screen=0x7f0c004d;
    /**
     * This view ID is distinct from R$attr.accountMiddleContainerBackground. The two share a
     * prefix but belong to different resource types and have different values.
     */
    public static final int accountMiddleContainer = 0x7f0c004e;
    public static final int action_bar_title=0x7f0c0045;
    public static final int add_account=0x7f0c0050;
    public static final int checkbox=0x7f0c0049;
    public static final int dropdown_remove=0x7f0c0038;
    public static final int edit_account_button=0x7f0c0044;
    public static final int edit_mode_exit=0x7f0c0042;
    public static final int headerImage=0x7f0c0324;
    public static final int headerImageLeft=0x7f0c0320;
    public static final int headerSubTitle=0x7f0c0323;
    public static final int headerTitle=0x7f0c0322;
    /**
     * hybrid, none, normal, satellite and terrain take low entries between 0x1b and 0x20, close to
     * webview at 0x18 and apart from the screen IDs.
     */
    public static final int hybrid=0x7f0c001d;
    public static final int imageProfile=0x7f0c004a;
    public static final int itemList=0x7f0c02e5;
    public static final int leftCancelButton=0x7f0c031f;
    public static final int leftNavButton=0x7f0c031e;
    public static final int none=0x7f0c001b;
    public static final int normal=0x7f0c001e;
    public static final int progressbar=0x7f0c0051;
    public static final int remove_account_button=0x7f0c0043;
    public static final int rightCancelButton=0x7f0c0327;
    public static final int rightNavButton=0x7f0c0326;
    public static final int satellite=0x7f0c001f;
    public static final int select_ids_listview=0x7f0c004f;
    public static final int signin_logo=0x7f0c0039;
    public static final int spinner=0x7f0c0325;
    public static final int splash_logo=0x7f0c0040;
    public static final int splash_screen=0x7f0c003f;
    public static final int sso_action_bar=0x7f0c0041;
    public static final int sso_confirm_dlg_image=0x7f0c0046;
    public static final int sso_confirm_dlg_message=0x7f0c0048;
    public static final int sso_confirm_dlg_uid=0x7f0c0047;
    public static final int sso_email=0x7f0c004c;
    public static final int sso_name=0x7f0c004b;
    public static final int terrain=0x7f0c0020;
    public static final int titleSubtitle=0x7f0c0321;
    public static final int webview=0x7f0c0018;
}
