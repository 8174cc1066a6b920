package com.yahoo.mobile.client.android.attrs;

/**
 * Numbers of the animations of the rich text controls.
 */
public final class Anim {
    public static final int in_from_bottom = 2130968612;
    public static final int in_from_top = 2130968613;
    public static final int out_to_bottom = 2130968615;
    public static final int out_to_top = 2130968616;
}
