/*
 * Holds six int animation ids as static final fields that the static initializer sets once, so
 * none is a compile-time constant and callers read each value at run time instead of inlining it.
 */
package com.yahoo.mobile.client.share.android.ads.resources;

/**
 * Animation resource ids of this library.
 */
public final class ResAnim {
    public static final int fade_conceal;
    public static final int fade_reveal;
    public static final int flip_vertical;
    public static final int flip_vertical_reverse;
    public static final int immediate_normal;
    public static final int immediate_vertically_inverted;

    static {
        fade_conceal = 2130968593;
        fade_reveal = 2130968600;
        flip_vertical = 2130968605;
        flip_vertical_reverse = 2130968606;
        immediate_normal = 2130968610;
        immediate_vertically_inverted = 2130968611;
    }
}
