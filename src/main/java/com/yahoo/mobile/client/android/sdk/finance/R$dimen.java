/*
 * Gives IDs of type 0x0b for the dimension resources that size and space the account sign-in, 2lc
 * and sso screens: margins, paddings, text sizes, heights and widths. Callers turn an ID into
 * pixels with Resources.getDimension, getDimensionPixelSize or getDimensionPixelOffset. The result
 * depends on the resource's unit and the device's density, not on the int stored here.
 */
package com.yahoo.mobile.client.android.sdk.finance;

public final class R$dimen {
    /**
     * 0x7f0b0002 reads as package 0x7f, type 0x0b, entry 2. The block then counts up by one per
     * field, in alphabetical order, to account_util_minus_one_px at 0x34; the two middle_container
     * fields are the only ones outside that run.
     */
    public static final int account_2lc_logo_marginBottom=0x7f0b0002;
    public static final int account_2lc_logo_marginTop=0x7f0b0003;
    public static final int account_2lccode_text_marginTop=0x7f0b0004;
    public static final int account_2lcsq_error_marginTop=0x7f0b0005;
    public static final int account_2lcsq_footer_marginTop=0x7f0b0006;
    public static final int account_2lcsq_hint_marginTop=0x7f0b0007;
    public static final int account_2lcsq_question_marginTop=0x7f0b0008;
    public static final int account_3pa_corner_radius=0x7f0b0009;
    /**
     * Text-size dimensions come back from getDimension in pixels. Pass them to
     * TextView.setTextSize together with TypedValue.COMPLEX_UNIT_PX, because setTextSize(float)
     * alone treats its argument as sp and would scale the size a second time.
     */
    public static final int account_error_textSize=0x7f0b000a;
    public static final int account_learn_more_textSize=0x7f0b000b;
    public static final int account_loginScreen_arLinkBottomPadding=0x7f0b000c;
    public static final int account_loginScreen_arLinkTopPadding=0x7f0b000d;
    public static final int account_loginScreen_bottomPadding=0x7f0b000e;
    public static final int account_loginScreen_buttonBottomPadding=0x7f0b000f;
    public static final int account_loginScreen_buttonTextSize=0x7f0b0010;
    public static final int account_loginScreen_buttonTopPadding=0x7f0b0011;
    public static final int account_loginScreen_clearIconPadding=0x7f0b0012;
    public static final int account_loginScreen_editTextSize=0x7f0b0013;
    public static final int account_loginScreen_errBottomPadding=0x7f0b0014;
    public static final int account_loginScreen_errorBottomMargin=0x7f0b0015;
    public static final int account_loginScreen_errorTopMargin=0x7f0b0016;
    public static final int account_loginScreen_imagePadding=0x7f0b0017;
    public static final int account_loginScreen_itemsLeftMargin=0x7f0b0018;
    public static final int account_loginScreen_itemsRightMargin=0x7f0b0019;
    public static final int account_loginScreen_lableLargeTextSize=0x7f0b001a;
    public static final int account_loginScreen_lableMediumTextSize=0x7f0b001b;
    public static final int account_loginScreen_lableSmallTextSize=0x7f0b001c;
    public static final int account_loginScreen_lableTinySize=0x7f0b001d;
    public static final int account_loginScreen_signIn_marginTop=0x7f0b001e;
    public static final int account_loginScreen_textTopMargin=0x7f0b001f;
    public static final int account_loginScreen_tosBottomPadding=0x7f0b0020;
    public static final int account_loginScreen_tosTopPadding=0x7f0b0021;
    /**
     * account_middle_container_height and _width take entries 0x219 and 0x21a, far from their
     * alphabetical neighbours. Counting from the surrounding IDs therefore does not give their
     * values.
     */
    public static final int account_middle_container_height=0x7f0b0219;
    public static final int account_middle_container_width=0x7f0b021a;
    public static final int account_signin_3pa_button_height=0x7f0b0022;
    public static final int account_signin_edittext_height=0x7f0b0023;
    public static final int account_signin_edittext_paddingLeft=0x7f0b0024;
    public static final int account_signin_horizontal_padding=0x7f0b0025;
    public static final int account_signin_logo_marginBottom=0x7f0b0026;
    public static final int account_signin_logo_marginTop=0x7f0b0027;
    public static final int account_signin_signin_button_height=0x7f0b0028;
    public static final int account_slcScreen_buttonTextSize=0x7f0b0029;
    public static final int account_sso_actionbar_height=0x7f0b002a;
    public static final int account_sso_add_account_button_width=0x7f0b002b;
    public static final int account_sso_checkbox_induced_offset=0x7f0b002c;
    public static final int account_sso_checkbox_tap_area_expansion=0x7f0b002d;
    public static final int account_sso_edit_button_vertical_padding=0x7f0b002e;
    public static final int account_sso_element_spacing=0x7f0b002f;
    public static final int account_sso_item_min_height=0x7f0b0030;
    public static final int account_sso_left_margin=0x7f0b0031;
    public static final int account_sso_margin=0x7f0b0032;
    public static final int account_sso_picture_size=0x7f0b0033;
    public static final int account_util_minus_one_px=0x7f0b0034;
}
