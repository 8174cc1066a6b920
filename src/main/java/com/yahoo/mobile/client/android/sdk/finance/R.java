package com.yahoo.mobile.client.android.sdk.finance;

public final class R {
}
