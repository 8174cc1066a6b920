package com.yahoo.mobile.client.android.account.resources;

import com.yahoo.mobile.client.android.account.R;

/** The sign-in screens' style resource ids. */
public final class Styles {
    public static final int Theme_Account_Dialog = R.style.Theme_Account_Dialog;
}
