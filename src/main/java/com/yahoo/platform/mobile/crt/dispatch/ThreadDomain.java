/*
 * A domain named after the thread that constructs it.
 */
package com.yahoo.platform.mobile.crt.dispatch;

import com.yahoo.platform.mobile.crt.Domain;

class ThreadDomain extends Domain {
	public ThreadDomain() {
		super(Thread.currentThread().toString());
	}
}
