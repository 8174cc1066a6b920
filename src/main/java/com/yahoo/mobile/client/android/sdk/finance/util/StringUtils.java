package com.yahoo.mobile.client.android.sdk.finance.util;

import java.nio.charset.Charset;

/**
 * Text constants of the finance SDK.
 */
public final class StringUtils {

    public static final Charset UTF_8 = Charset.forName("UTF-8");

    private StringUtils() {
    }
}
