/*
 * Runnable posted by SetupCallback that calls onSetupFinished on every registered listener while
 * holding the manager's listener list lock.
 */
package com.yahoo.android.yconfig.internal;

import com.yahoo.android.yconfig.SetupListener;

class NotifyFinished implements Runnable {
	final SetupCallback parent;

	NotifyFinished(SetupCallback manager) {
		this.parent = manager;
	}

	@Override
	public void run() {
		synchronized (this.parent.manager.listeners) {
			for (SetupListener l : this.parent.manager.listeners) {
				l.onSetupFinished();
			}
		}
	}
}
