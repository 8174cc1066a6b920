package com.yahoo.android.sharing;

/**
 * Dimension ids used by the sharing library (numbers of the app-wide table).
 */
public final class SharingDimens {
	public static final int innerDialogHeight = 0x7f0b013a;
	public static final int innerDialogWidth = 0x7f0b013b;
	public static final int shareBasePadding = 0x7f0b01c1;
}
