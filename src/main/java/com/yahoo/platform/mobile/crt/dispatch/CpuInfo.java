package com.yahoo.platform.mobile.crt.dispatch;

/**
 * Sizes the thread pool by the processors of the device.
 */
class CpuInfo {
	static int getCoreMultiplier() {
		return Math.max(1, Runtime.getRuntime().availableProcessors());
	}
}
