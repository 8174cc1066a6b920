package com.yahoo.mobile.client.share.android.ads.resources;

/**
 * Menu resource ids of this library.
 */
public final class ResMenu {
    /**
     * Set in the static block, so this is not a compile-time constant.
     */
    public static final int feedback;

    static {
        feedback = 2131820546;
    }
}
