package com.yahoo.mobile.client.share.search.util;

import android.os.Build;

/** What the search screens may use on this device. */
public final class BuildConfig {
    public static final boolean supportsImmersiveMode = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    public static final boolean supportsLowProfileMode = Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH;
    /** Before Jelly Bean the full-screen flag has to be cleared by hand when the bars come back. */
    public static final boolean clearsWindowFullscreen = Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN;
    public static final boolean FADE_ENABLED = true;
    public static final boolean BLUR_ENABLED = true;
}
