package com.yahoo.android.cards;

/**
 * Theme attributes of the cards library, named for the views that read them.
 */
public final class AttrIds {
    public static final int cards_flight_status_info_bgcolor = R.attr.cards_flight_status_info_bgcolor;
    public static final int cards_footer_text_color = R.attr.cards_footer_text_color;
    public static final int cards_content_text_color = R.attr.cards_content_text_color;
    public static final int cards_theme_transparent = R.attr.cards_theme_transparent;
    public static final int cards_card_background_color = R.attr.cards_card_background_color;
    public static final int cards_border_width = R.attr.cards_border_width;
}
