/*
 * Moves the stored touch event to the selected row's position within its parent and passes it to
 * the list's own touch handling.
 */
package com.yahoo.android.cards.editmode.list;

import android.view.View;
import android.view.ViewGroup;

class TouchReplayTask implements Runnable {
	final ReorderAdapter adapter;
	final View view;
	final ViewGroup group;
	
	TouchReplayTask(ReorderAdapter adapter, View view, ViewGroup group) {
		this.adapter = adapter;
		this.view = view;
		this.group = group;
	}

	@Override
	public void run() {
		// The adapter's event object is changed in place, so it keeps this location afterward.
		adapter.touchEvent.setLocation(view.getX(), view.getY());
		group.onTouchEvent(adapter.touchEvent);
	}
}
