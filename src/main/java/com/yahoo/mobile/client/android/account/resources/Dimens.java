package com.yahoo.mobile.client.android.account.resources;

import com.yahoo.mobile.client.android.account.R;

/** The sign-in screens' dimension resource ids. */
public final class Dimens {
    public static final int account_sso_checkbox_tap_area_expansion = R.dimen.account_sso_checkbox_tap_area_expansion;
}
