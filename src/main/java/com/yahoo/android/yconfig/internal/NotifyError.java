/*
 * Runnable posted by SetupCallback that passes one ConfigError to every registered SetupListener,
 * holding the manager's listener list lock so addListener waits.
 */
package com.yahoo.android.yconfig.internal;

import com.yahoo.android.yconfig.ConfigError;
import com.yahoo.android.yconfig.SetupListener;

class NotifyError implements Runnable {
	final SetupCallback parent;
	final ConfigError error;

	NotifyError(SetupCallback manager, ConfigError error) {
		this.parent = manager;
		this.error = error;
	}

	@Override
	public void run() {
		synchronized (this.parent.manager.listeners) {
			for (SetupListener l : this.parent.manager.listeners) {
				l.onSetupError(this.error);
			}
		}
	}
}
