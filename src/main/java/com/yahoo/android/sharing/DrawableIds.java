package com.yahoo.android.sharing;

/**
 * Drawable ids used by the sharing library (numbers of the app-wide table).
 */
public final class DrawableIds {
	public static final int icn_copy = 2130838027;
	public static final int sharing_save = 2130838437;
	public static final int sharing_show_less = 2130838440;
	public static final int sharing_show_more_like = 2130838441;
}
