/*
 * Two int ids: feedback is a compile-time constant, content_details_page_menu a static-block
 * value.
 */
package com.yahoo.doubleplay;

public final class MenuResourceIds {
    public static final int content_details_page_menu;
    public static final int feedback = 2131820546;

    static {
        content_details_page_menu = 2131820545;
    }
}
