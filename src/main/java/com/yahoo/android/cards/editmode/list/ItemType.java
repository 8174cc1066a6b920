/*
 * View-type codes for the reorder list's header, card and footer rows.
 */
package com.yahoo.android.cards.editmode.list;

enum ItemType {
	Content(0),
	Header(1),
	Footer(2);
	
	public static final int count = values().length;
	
	ItemType(int value) {
		code = value;
	}
	
	int code;
}
