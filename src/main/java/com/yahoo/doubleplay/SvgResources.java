/*
 * Gives each SVG icon an int id; the class has no methods. Nine fields, cert among them, carry
 * initializers, and the rest take their values in the static block; the two groups interleave by
 * number.
 */
package com.yahoo.doubleplay;

/**
 * One int id per SVG icon (a raw resource that SvgDrawableCache loads). As in the layout list, fields set in the static block are read at
 * run time, while those with an initializer are compile-time constants copied into callers.
 */
public final class SvgResources {
    public static final int arrow_down;
    public static final int arrow_up;
    public static final int back_slider_arrow;
    public static final int bookmark;
    /**
     * cert at 2131165190 is a constant, while bookmark (2131165188) and comments_icon (2131165198)
     * around it come from the static block, so a caller's copy of cert is fixed when that caller
     * compiles.
     */
    public static final int cert = 2131165190;
    public static final int comments_icon;
    public static final int comments_icon_white;
    public static final int debugdmalist;
    public static final int facebook_available;
    /**
     * The facebook, tumblr and twitter trios each put the deselected id in the middle as a
     * constant, for example facebook_available 2131165203, facebook_deselected 2131165204,
     * facebook_pressed 2131165205, with both outer ids assigned in the static block.
     */
    public static final int facebook_deselected = 2131165204;
    public static final int facebook_pressed;
    public static final int flag;
    public static final int flag_red;
    public static final int forward_slider_arrow;
    public static final int green_arrow_up;
    public static final int hint_left_arrow;
    public static final int hint_right_arrow;
    public static final int icn_category_select_checked;
    public static final int icn_category_select_unchecked;
    public static final int icn_close_button;
    public static final int icon_forward_arrow;
    public static final int login_arrow_down;
    public static final int login_arrow_up;
    public static final int newmail = 2131165236;
    public static final int newmailclassic = 2131165237;
    public static final int play_icon;
    public static final int red_arrow_down;
    public static final int refresh_blue;
    public static final int refresh_red;
    public static final int refresh_yellow;
    public static final int share_icon;
    public static final int share_icon_white;
    public static final int sharing_light = 2131165255;
    public static final int slideshow_button;
    public static final int slideshow_icon = 2131165259;
    public static final int tumblr_available;
    public static final int tumblr_deselected = 2131165270;
    public static final int tumblr_pressed;
    public static final int twitter_available;
    public static final int twitter_deselected = 2131165273;
    public static final int twitter_pressed;
    public static final int video_play_button;
    public static final int x_close;
    public static final int yahoo_search_app = 2131165278;

    static {
        // Assigns every blank final once, in field order, when the class initializes; the first,
        // arrow_down at 2131165184, is also the lowest SVG id in the class.
        arrow_down = 2131165184;
        arrow_up = 2131165185;
        back_slider_arrow = 2131165186;
        bookmark = 2131165188;
        comments_icon = 2131165198;
        comments_icon_white = 2131165199;
        debugdmalist = 2131165200;
        facebook_available = 2131165203;
        facebook_pressed = 2131165205;
        flag = 2131165208;
        flag_red = 2131165209;
        forward_slider_arrow = 2131165217;
        green_arrow_up = 2131165220;
        hint_left_arrow = 2131165224;
        hint_right_arrow = 2131165225;
        icn_category_select_checked = 2131165227;
        icn_category_select_unchecked = 2131165228;
        icn_close_button = 2131165229;
        icon_forward_arrow = 2131165230;
        login_arrow_down = 2131165232;
        login_arrow_up = 2131165233;
        play_icon = 2131165241;
        red_arrow_down = 2131165245;
        refresh_blue = 2131165246;
        refresh_red = 2131165247;
        refresh_yellow = 2131165248;
        share_icon = 2131165253;
        share_icon_white = 2131165254;
        slideshow_button = 2131165258;
        tumblr_available = 2131165269;
        tumblr_pressed = 2131165271;
        twitter_available = 2131165272;
        twitter_pressed = 2131165274;
        video_play_button = 2131165275;
        // x_close at 2131165277 is the largest value set in this block; only one constant field,
        // at 2131165278, lies above it.
        x_close = 2131165277;
    }
}
