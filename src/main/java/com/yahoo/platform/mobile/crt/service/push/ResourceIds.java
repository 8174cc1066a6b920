/*
 * Holds a fixed set of public int constants. All but ic_launcher are compile-time constants, so
 * classes that read them have the values copied in at compile time. ic_launcher is assigned in a
 * static initializer, so it is not a constant expression, reads of it go through this class at run
 * time, and it cannot serve as a switch case label.
 */
package com.yahoo.platform.mobile.crt.service.push;

public final class ResourceIds {
    /**
     * The common_signin_btn values rise by one per declaration, from this entry through
     * text_pressed_light.
     */
    public static final int common_signin_btn_icon_dark = 2130837767;
    public static final int common_signin_btn_icon_disabled_dark = 2130837768;
    public static final int common_signin_btn_icon_disabled_focus_dark = 2130837769;
    public static final int common_signin_btn_icon_disabled_focus_light = 2130837770;
    public static final int common_signin_btn_icon_disabled_light = 2130837771;
    public static final int common_signin_btn_icon_focus_dark = 2130837772;
    public static final int common_signin_btn_icon_focus_light = 2130837773;
    public static final int common_signin_btn_icon_light = 2130837774;
    public static final int common_signin_btn_icon_normal_dark = 2130837775;
    public static final int common_signin_btn_icon_normal_light = 2130837776;
    public static final int common_signin_btn_icon_pressed_dark = 2130837777;
    public static final int common_signin_btn_icon_pressed_light = 2130837778;
    public static final int common_signin_btn_text_dark = 2130837779;
    public static final int common_signin_btn_text_disabled_dark = 2130837780;
    public static final int common_signin_btn_text_disabled_focus_dark = 2130837781;
    public static final int common_signin_btn_text_disabled_focus_light = 2130837782;
    public static final int common_signin_btn_text_disabled_light = 2130837783;
    public static final int common_signin_btn_text_focus_dark = 2130837784;
    public static final int common_signin_btn_text_focus_light = 2130837785;
    public static final int common_signin_btn_text_light = 2130837786;
    public static final int common_signin_btn_text_normal_dark = 2130837787;
    public static final int common_signin_btn_text_normal_light = 2130837788;
    public static final int common_signin_btn_text_pressed_dark = 2130837789;
    public static final int common_signin_btn_text_pressed_light = 2130837790;
    public static final int ic_action_search = 2130837940;
    public static final int ic_launcher;
    public static final int ic_plusone_medium_off_client = 2130837973;
    public static final int ic_plusone_small_off_client = 2130837974;
    public static final int ic_plusone_standard_off_client = 2130837975;
    public static final int ic_plusone_tall_off_client = 2130837976;
    public static final int icon = 2130838122;

    static {
        // As a blank final, ic_launcher must be assigned exactly once here before class
        // initialization ends, or compilation fails.
        ic_launcher = 2130837966;
    }
}
