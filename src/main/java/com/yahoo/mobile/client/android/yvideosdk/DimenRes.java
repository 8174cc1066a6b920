/*
 * Holds fixed int identifiers for dimension names as public static final fields, laid out like
 * ColorRes: literal-initialized fields are inlined into readers at compile time, while
 * chrome_seekbar_marker_width and chrome_seekbar_thickness are blank finals set in the static
 * block and read at run time.
 */
package com.yahoo.mobile.client.android.yvideosdk;

public final class DimenRes {
    public static final int activity_horizontal_margin = 2131427382;
    public static final int activity_vertical_margin = 2131427383;
    public static final int chrome_ad_progress_height = 2131427478;
    public static final int chrome_ad_progress_margin_bottom = 2131427479;
    public static final int chrome_ad_progress_margin_right = 2131427480;
    public static final int chrome_ad_progress_translation_y = 2131427481;
    public static final int chrome_ad_time_remaining_translation_y = 2131427482;
    public static final int chrome_closed_captions_toggle_size = 2131427483;
    public static final int chrome_fullscreen_toggle_size = 2131427484;
    public static final int chrome_more_info_button_height = 2131427485;
    public static final int chrome_more_info_button_icon_translation_x = 2131427486;
    public static final int chrome_more_info_button_radius = 2131427487;
    public static final int chrome_more_info_button_stroke_width = 2131427488;
    public static final int chrome_more_info_button_text_translation_x = 2131427489;
    /**
     * Its value comes from the static block and fills the gap between
     * chrome_more_info_button_text_translation_x and chrome_video_view_playpause_button_size, so
     * the chrome_ values stay consecutive.
     */
    public static final int chrome_seekbar_marker_width;
    public static final int chrome_seekbar_thickness;
    public static final int chrome_video_view_playpause_button_size = 2131427492;
    public static final int chrome_volume_slider_height = 2131427493;
    public static final int chrome_volume_slider_thumb_size = 2131427494;
    /**
     * The fs_ entries take consecutive values in alphabetical order of their suffix, so the
     * numbers say nothing about how the entries relate to each other; the ss_ group below follows
     * the same pattern.
     */
    public static final int fs_large = 2131427576;
    public static final int fs_little = 2131427577;
    public static final int fs_normal = 2131427578;
    public static final int fs_small = 2131427579;
    public static final int fs_squint = 2131427580;
    public static final int fs_tiny = 2131427581;
    public static final int fs_xlarge = 2131427582;
    public static final int fs_xxlarge = 2131427583;
    public static final int ss_double = 2131427808;
    public static final int ss_double_half = 2131427809;
    public static final int ss_half = 2131427810;
    public static final int ss_line_spacing = 2131427811;
    public static final int ss_middle = 2131427812;
    public static final int ss_quad = 2131427813;
    public static final int ss_quint = 2131427814;
    public static final int ss_single = 2131427815;
    public static final int ss_triple = 2131427816;

    static {
        // Each blank final declared above must get exactly one assignment here; leaving one out or
        // assigning it twice is a compile error.
        chrome_seekbar_marker_width = 2131427490;
        chrome_seekbar_thickness = 2131427491;
    }
}
