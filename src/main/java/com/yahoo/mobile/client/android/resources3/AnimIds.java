/*
 * Holds animation ids as public int constants read by name; the class has no behaviour. Fields set
 * from literals are compile-time constants that are inlined into callers. The four yssdk_slide and
 * yssdk_zoom fields are assigned in the static block instead, so they are read from this class at
 * run time.
 */
package com.yahoo.mobile.client.android.resources3;

public final class AnimIds {

    public static final int anim_in_point = 2130968586;
    public static final int anim_out_point = 2130968587;
    public static final int image_fade_anim = 2130968609;
    public static final int slide_in_from_right = 2130968624;
    public static final int slide_in_left = 2130968626;
    public static final int slide_in_up = 2130968629;
    public static final int slide_out_down = 2130968633;
    public static final int slide_out_right = 2130968635;
    public static final int slide_out_to_right = 2130968637;
    public static final int yssdk_fade_in_dialog = 2130968646;
    public static final int yssdk_fade_out_dialog = 2130968647;
    public static final int yssdk_image_fade_anim = 2130968648;
    /**
     * These four blank finals must each be assigned exactly once in the static block below, or the
     * class does not compile. Because they are not compile-time constants, they cannot be used as
     * switch case labels.
     */
    public static final int yssdk_slide_in_from_right;
    public static final int yssdk_slide_out_to_right;
    public static final int yssdk_zoom_in;
    public static final int yssdk_zoom_out;
    public static final int zoom_fade_in_dialog = 2130968653;
    public static final int zoom_fade_out_dialog = 2130968654;
    public static final int zoom_in = 2130968655;
    public static final int zoom_out = 2130968656;

    static {
        // The four values run consecutively from 2130968649 to 2130968652, filling the gap between
        // yssdk_image_fade_anim and zoom_fade_in_dialog.
        yssdk_slide_in_from_right = 2130968649;
        yssdk_slide_out_to_right = 2130968650;
        yssdk_zoom_in = 2130968651;
        yssdk_zoom_out = 2130968652;
    }
}
