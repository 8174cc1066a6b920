/*
 * Holds int layout ids for callers, with no methods or instance state. Fifteen are blank finals
 * assigned in the static block and read at run time; the rest are compile-time constants inlined
 * into callers. Names like seekbar and play_pause also appear in ResId with different values.
 */
package com.yahoo.mobile.client.share.android.ads.resources;

/**
 * Layout resource ids of this library.
 */
public final class ResLayout {
    /**
     * The ad layouts from expandable_ad down to video_error_overlay are all blank finals, so none
     * of them can be a case label.
     */
    public static final int expandable_ad;
    public static final int stream_ad;
    public static final int fullpage_card_ad;
    public static final int card_ad;
    public static final int avatar_expandable_ad;
    public static final int fullpage_ad;
    public static final int feedback_card_activity;
    public static final int feedback_activity;
    public static final int feedback_separator;
    public static final int feedback_popup;
    public static final int carousel_stream_ad;
    public static final int video_error_overlay;
    /**
     * video_view and lazy_video_view are constants, while preplay_overlay and postplay_overlay
     * just below are set at run time.
     */
    public static final int video_view = 2130903290;
    public static final int lazy_video_view = 2130903211;
    public static final int preplay_overlay;
    public static final int postplay_overlay;
    public static final int share_activity_header_rightnav_only = 2130903261;
    public static final int share_activity_header = 2130903260;
    public static final int activity_loading = 2130903063;
    public static final int fullscreen_view = 2130903203;
    public static final int volume_slider_toggle = 2130903292;
    public static final int volume_slider = 2130903291;
    public static final int closed_captions_toggle = 2130903112;
    public static final int full_screen_toggle = 2130903200;
    public static final int time_remaining = 2130903283;
    public static final int seekbar = 2130903256;
    public static final int play_pause = 2130903238;
    /**
     * buffer_progress is the only blank final among the layouts from share_activity_header onward,
     * and ResId.buffer_progress holds a different number.
     */
    public static final int buffer_progress;
    public static final int activity_main = 2130903064;
    public static final int photo_operations_dialog_view = 2130903236;
    public static final int photo_operations_list_entry = 2130903237;
    public static final int android_textureview = 2130903074;
    public static final int ad_view = 2130903073;
    public static final int ad_single = 2130903072;
    public static final int error_overlay = 2130903141;
    public static final int loading_overlay = 2130903214;

    static {
        // Assignment order is alphabetical and free to change, but every blank final above needs
        // exactly one line here.
        avatar_expandable_ad = 2130903081;
        buffer_progress = 2130903089;
        card_ad = 2130903090;
        carousel_stream_ad = 2130903103;
        expandable_ad = 2130903149;
        feedback_activity = 2130903152;
        feedback_card_activity = 2130903153;
        feedback_popup = 2130903155;
        feedback_separator = 2130903156;
        fullpage_ad = 2130903201;
        fullpage_card_ad = 2130903202;
        postplay_overlay = 2130903240;
        preplay_overlay = 2130903242;
        stream_ad = 2130903280;
        video_error_overlay = 2130903289;
    }
}
