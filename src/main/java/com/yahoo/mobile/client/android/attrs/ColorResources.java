package com.yahoo.mobile.client.android.attrs;

/**
 * Numbers of the colours of the rich text controls.
 */
public final class ColorResources {
    public static final int customview_toolbar_1 = 2131361979;
    public static final int customview_toolbar_10 = 2131361980;
    public static final int customview_toolbar_2 = 2131361981;
    public static final int customview_toolbar_3 = 2131361982;
    public static final int customview_toolbar_4 = 2131361983;
    public static final int customview_toolbar_5 = 2131361984;
    public static final int customview_toolbar_6 = 2131361985;
    public static final int customview_toolbar_7 = 2131361986;
    public static final int customview_toolbar_8 = 2131361987;
    public static final int customview_toolbar_9 = 2131361988;
}
