package com.yahoo.mobile.client.share.android.ads.resources;

/**
 * Boolean resource ids of this library.
 */
public final class ResBool {
    /**
     * Set in the static block, so this is not a compile-time constant.
     */
    public static final int expandable_fake_crossfade;

    static {
        expandable_fake_crossfade = 2131034112;
    }
}
