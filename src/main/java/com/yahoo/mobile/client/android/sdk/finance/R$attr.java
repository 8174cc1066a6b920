/*
 * Lists IDs of attribute resources. An attribute ID names a slot rather than holding a value: code
 * resolves it against the current theme, or reads it from a TypedArray, to get the color, drawable
 * or flag assigned to it. The account* group covers colors, logos and backgrounds of the sign-in
 * and sso screens. The ad*, camera*, map*, ui*, useViewLifecycle and zOrderOnTop entries are
 * attributes that a layout can set on a view.
 */
package com.yahoo.mobile.client.android.sdk.finance;

public final class R$attr {
    /**
     * An ID packs the package byte 0x7f, a type byte and an entry index. Every constant here
     * shares type 0x01, so account3paStrokeColor=0x7f010000 is entry 0 of that type.
     */
    public static final int account3paStrokeColor=0x7f010000;
    public static final int accountBackgroundColor=0x7f010001;
    public static final int accountCacheColorHint=0x7f010002;
    public static final int accountErrorTextColor=0x7f010003;
    public static final int accountLabelTextColor=0x7f010004;
    public static final int accountLoginIDLabel=0x7f010005;
    public static final int accountLogo=0x7f010006;
    public static final int accountLogoSmall=0x7f010007;
    public static final int accountMiddleContainerBackground=0x7f010008;
    public static final int accountSSOLogoAccessibilityText=0x7f010009;
    public static final int accountSignInButtonBackground=0x7f01000a;
    public static final int accountSignInButtonForSignInViewBackground=0x7f01000b;
    public static final int accountSignUpButtonBackground=0x7f01000c;
    public static final int accountSsoActionBarBackground=0x7f01000d;
    public static final int accountSsoActionBarCheckMark=0x7f01000e;
    public static final int accountSsoActionBarDivider=0x7f01000f;
    public static final int accountSsoCheckBox=0x7f010010;
    public static final int accountSsoDropdownMenuItemBackground=0x7f010011;
    public static final int accountSsoListSelector=0x7f010012;
    public static final int accountSsoOverflowButtonSrc=0x7f010013;
    public static final int accountSsoSignOutButtonBackground=0x7f010014;
    public static final int accountSsoTextColor=0x7f010015;
    public static final int accountSsoTitleTextColor=0x7f010016;
    public static final int accountSsoUserCardActiveBackground=0x7f010017;
    public static final int accountSsoUserCardBackground=0x7f010018;
    public static final int accountTitleLogo=0x7f010019;
    /**
     * Indices jump here from 0x19 to 0x1f. Fields are also not in value order: mapType, 0x50,
     * comes after cameraZoom, 0x55. Each value must match the packaged resource table and cannot
     * be inferred from its neighbours.
     */
    public static final int adSize=0x7f01001f;
    public static final int adSizes=0x7f010020;
    public static final int adUnitId=0x7f010021;
    public static final int cameraBearing=0x7f010051;
    public static final int cameraTargetLat=0x7f010052;
    public static final int cameraTargetLng=0x7f010053;
    public static final int cameraTilt=0x7f010054;
    public static final int cameraZoom=0x7f010055;
    public static final int mapType=0x7f010050;
    public static final int uiCompass=0x7f010056;
    public static final int uiRotateGestures=0x7f010057;
    public static final int uiScrollGestures=0x7f010058;
    public static final int uiTiltGestures=0x7f010059;
    public static final int uiZoomControls=0x7f01005a;
    public static final int uiZoomGestures=0x7f01005b;
    public static final int useViewLifecycle=0x7f01005c;
    public static final int zOrderOnTop=0x7f01005d;
}
