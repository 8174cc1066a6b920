/*
 * Holds fixed int identifiers for layout names as public static final fields. The fourteen listed
 * first are blank finals set in the static block and read at run time. activity_main,
 * share_activity_header, share_activity_header_rightnav_only and video_view are literal
 * compile-time constants, copied into readers when they compile.
 */
package com.yahoo.mobile.client.android.yvideosdk;

public final class LayoutRes {
    public final static int ad_view;
    public final static int android_textureview;
    /**
     * Several names here, such as buffer_progress and seekbar, also exist in IdRes with different
     * values; use the class that matches the kind of id a call expects.
     */
    public final static int buffer_progress;
    public final static int closed_captions_toggle;
    public final static int error_overlay;
    public final static int full_screen_toggle;
    public final static int fullscreen_view;
    public final static int lazy_video_view;
    public final static int loading_overlay;
    public final static int play_pause;
    public final static int seekbar;
    public final static int time_remaining;
    public final static int volume_slider;
    public final static int volume_slider_toggle;

    public static final int activity_main = 2130903064;
    public static final int share_activity_header = 2130903260;
    public static final int share_activity_header_rightnav_only = 2130903261;
    public static final int video_view = 2130903290;

    static {
        ad_view = 2130903073;
        android_textureview = 2130903074;
        buffer_progress = 2130903089;
        closed_captions_toggle = 2130903112;
        error_overlay = 2130903141;
        full_screen_toggle = 2130903200;
        fullscreen_view = 2130903203;
        lazy_video_view = 2130903211;
        loading_overlay = 2130903214;
        play_pause = 2130903238;
        seekbar = 2130903256;
        time_remaining = 2130903283;
        volume_slider = 2130903291;
        volume_slider_toggle = 2130903292;
    }
}
