/*
 * Lists the int ids given to views, so code can pass them to lookups such as findViewById on a
 * view inflated from one of the layouts in Layouts. Fields are sorted by name, case-sensitively,
 * which puts the capitalised HeaderRoot first; they are not sorted by value. The values fall into
 * two separate runs, 2131492888 to 2131492945 and 2131493605 to 2131493671.
 */
package com.yahoo.mobile.client.android.resources;

/**
 * View id resource ids.
 */
public final class Id {

    /**
     * HeaderRoot belongs to the upper run. It and the other header, nav-button, spinner and
     * titleSubtitle ids fill every value from 2131493661 to 2131493671, eleven in all. Only
     * itemList (2131493605) also lies in that run.
     */
    public static final int HeaderRoot            = 2131493661;
    public static final int accountMiddleContainer = 2131492942;
    public static final int account_alert_message = 2131492918;
    public static final int account_alert_title   = 2131492919;
    public static final int account_btn_done      = 2131492923;
    /**
     * The five account_custom_dialog_ ids take 2131492913 to 2131492917: title, then message, then
     * the three button ids.
     */
    public static final int account_custom_dialog_button         = 2131492915;
    public static final int account_custom_dialog_button_one     = 2131492916;
    public static final int account_custom_dialog_button_two     = 2131492917;
    public static final int account_custom_dialog_message        = 2131492914;
    public static final int account_custom_dialog_title          = 2131492913;
    public static final int account_service_item_checkbox        = 2131492924;
    public static final int account_service_item_description     = 2131492926;
    public static final int account_service_item_name            = 2131492925;
    public static final int account_services_list                = 2131492922;
    public static final int account_sign_in_screen               = 2131492941;
    public static final int action_bar_title      = 2131492933;
    public static final int add_account           = 2131492944;
    public static final int checkbox              = 2131492937;
    public static final int dropdown_remove       = 2131492920;
    public static final int edit_account_button   = 2131492932;
    public static final int edit_mode_exit        = 2131492930;
    public static final int headerImage           = 2131493668;
    public static final int headerImageLeft       = 2131493664;
    public static final int headerSubTitle        = 2131493667;
    public static final int headerTitle           = 2131493666;
    /**
     * none is 2131492891 and hybrid 2131492893, so no field here uses 2131492892. The lower run is
     * not gap-free, and a value missing from this list is not an error in itself.
     */
    public static final int hybrid                = 2131492893;
    public static final int imageProfile          = 2131492938;
    public static final int itemList              = 2131493605;
    public static final int leftCancelButton      = 2131493663;
    public static final int leftNavButton         = 2131493662;
    public static final int none                  = 2131492891;
    public static final int normal                = 2131492894;
    public static final int progressbar           = 2131492945;
    public static final int remove_account_button = 2131492931;
    public static final int rightCancelButton     = 2131493671;
    public static final int rightNavButton        = 2131493670;
    public static final int satellite             = 2131492895;
    public static final int select_ids_listview   = 2131492943;
    public static final int signin_logo           = 2131492921;
    public static final int spinner               = 2131493669;
    public static final int splash_logo           = 2131492928;
    public static final int splash_screen         = 2131492927;
    public static final int sso_action_bar        = 2131492929;
    public static final int sso_confirm_dlg_image = 2131492934;
    public static final int sso_confirm_dlg_message     = 2131492936;
    public static final int sso_confirm_dlg_uid         = 2131492935;
    public static final int sso_email             = 2131492940;
    public static final int sso_name              = 2131492939;
    public static final int terrain               = 2131492896;
    public static final int titleSubtitle         = 2131493665;
    /**
     * webview has the lowest value in this class, 2131492888, and so it marks the start of the
     * lower run.
     */
    public static final int webview               = 2131492888;
}
