package com.yahoo.mobile.client.android.resources2;

import com.yahoo.mobile.client.android.R;

/**
 * The search library's colour resource ids under their resource names.
 */
public final class ColorResources {
    public static final int default_video_background = R.color.default_video_background;
    public static final int selectable_container_view_overlay = R.color.selectable_container_view_overlay;
    public static final int translucent_white = R.color.translucent_white;
    public static final int voice_dialog_inner_circle_color = R.color.voice_dialog_inner_circle_color;
    public static final int voice_dialog_outer_circle_color = R.color.voice_dialog_outer_circle_color;
    public static final int white = R.color.white;
    public static final int yssdk_translucent_background = R.color.yssdk_translucent_background;
}
