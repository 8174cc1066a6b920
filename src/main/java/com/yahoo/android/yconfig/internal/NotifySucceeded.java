/*
 * Runnable posted by SetupCallback that calls onSetupSucceeded on every registered listener while
 * holding the manager's listener list lock.
 */
package com.yahoo.android.yconfig.internal;

import com.yahoo.android.yconfig.SetupListener;

class NotifySucceeded implements Runnable {
	final SetupCallback parent;

	NotifySucceeded(SetupCallback manager) {
		this.parent = manager;
	}

	@Override
	public void run() {
		synchronized (this.parent.manager.listeners) {
			for (SetupListener l : this.parent.manager.listeners) {
				l.onSetupSucceeded();
			}
		}
	}
}
