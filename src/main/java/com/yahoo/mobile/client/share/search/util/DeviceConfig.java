package com.yahoo.mobile.client.share.search.util;

import android.os.Build;

public final class DeviceConfig {
    /** Devices before Honeycomb page results in smaller pages. */
    public static final boolean useSmallPageSize = Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB;
}
