/*
 * Holds style ids as public int constants that callers read by name; the class has no methods. All
 * but DialogAnimationFade are set from literals, so they are compile-time constants copied into
 * calling code when it compiles, and a changed value reaches a caller only after that caller is
 * recompiled.
 */
package com.yahoo.mobile.client.android.resources2;

public final class StyleIds {

    /**
     * DialogAnimationFade is a blank final assigned once in the static block, so it is not a
     * compile-time constant. Reading it triggers class initialization, and it cannot serve as a
     * switch case label.
     */
    public static final int DialogAnimationFade;
    public static final int HavHeaderTitleBaseStyle = 2131755020;

    public static final int NavHeaderLeftTitleImageStyle = 2131755025;
    public static final int NavHeaderTitleHighlightedStyle = 2131755026;
    public static final int NavHeaderTitleImageStyle = 2131755027;
    public static final int NavHeaderTitleStyle = 2131755028;
    public static final int RightNavButtonStyle = 2131755034;
    public static final int Search_Suggest_Container = 2131755037;
    public static final int Search_Suggest_Container_Card = 2131755038;
    public static final int Search_Suggest_Container_Icon = 2131755039;
    public static final int Search_Suggest_Container_Icon_Contact = 2131755040;
    public static final int Search_Suggest_List = 2131755041;
    public static final int Search_TitleText = 2131755042;
    public static final int SearchTabs = 2131755043;

    static {
        DialogAnimationFade = 2131755017;
    }
}
