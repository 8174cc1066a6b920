/*
 * Scrolls the reorder list so the selected row's top sits at the stored touch event's y offset
 * from the list's top.
 */
package com.yahoo.android.cards.editmode.list;

import android.widget.ListView;

class ScrollToSelectionTask implements Runnable {
	final ReorderAdapter adapter;
	final ListView list;
	
	ScrollToSelectionTask(ReorderAdapter adapter, ListView list) {
		this.adapter = adapter;
		this.list = list;
	}
	
	@Override
	public void run() {
		list.setSelectionFromTop(adapter.selectedPosition, (int)adapter.touchEvent.getY());
	}
}
