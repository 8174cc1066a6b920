/*
 * Holds fixed int identifiers for view ids under public static final names. The first fifteen
 * fields are blank finals assigned in the static block, so they are read at run time rather than
 * inlined. The rest carry literal values and are compile-time constants that callers copy in when
 * they compile.
 */
package com.yahoo.mobile.client.android.yvideosdk;

public final class IdRes {
    /**
     * Has the same name as LayoutRes.buffer_progress but a different value, so the two are not
     * interchangeable; the same holds for the other names these classes share.
     */
    public final static int buffer_progress;
    public final static int chrome_view_group;
    public final static int closed_captions_toggle;
    public final static int content_view;
    public final static int full_screen_toggle;
    public final static int initial_bitmap;
    public final static int more_info_button;
    public final static int play_pause;
    public final static int progress;
    public final static int retry_button;
    public final static int seekbar;
    public final static int slug;
    public final static int time_remaining;
    public final static int volume_slider;
    public final static int volume_slider_toggle;

    /**
     * These are alphabetical by name with HeaderRoot first, but their values jump around in this
     * order, so lookups must go by name.
     */
    public static final int HeaderRoot = 2131493661;
    public static final int headerImage = 2131493668;
    public static final int headerImageLeft = 2131493664;
    public static final int headerSubTitle = 2131493667;
    public static final int headerTitle = 2131493666;
    public static final int hidden = 2131492909;
    public static final int hybrid = 2131492893;
    public static final int leftCancelButton = 2131493663;
    public static final int leftNavButton = 2131493662;
    public static final int none = 2131492891;
    public static final int normal = 2131492894;
    public static final int paused = 2131492910;
    public static final int playing = 2131492911;
    public static final int rightCancelButton = 2131493671;
    public static final int rightNavButton = 2131493670;
    public static final int satellite = 2131492895;
    public static final int shown = 2131492912;
    public static final int spinner = 2131493669;
    public static final int terrain = 2131492896;
    public static final int texture = 2131492991;
    public static final int titleSubtitle = 2131493665;

    static {
        // Each blank final declared above gets its single assignment here; the values do not
        // follow declaration order either.
        buffer_progress = 2131492864;
        chrome_view_group = 2131492987;
        closed_captions_toggle = 2131492871;
        content_view = 2131492970;
        full_screen_toggle = 2131492873;
        initial_bitmap = 2131493500;
        more_info_button = 2131492989;
        play_pause = 2131492878;
        progress = 2131492990;
        retry_button = 2131493269;
        seekbar = 2131492880;
        slug = 2131492988;
        time_remaining = 2131492885;
        volume_slider = 2131492886;
        volume_slider_toggle = 2131492887;
    }
}
