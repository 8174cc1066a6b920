package com.yahoo.mobile.client.android.lib.account;

import com.yahoo.mobile.client.android.account.R;

/** The sign-in screens' colour resource ids. */
public final class ColorResources {
    public static final int account_background_dark = R.color.account_background_dark;
}
