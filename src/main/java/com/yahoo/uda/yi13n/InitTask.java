package com.yahoo.uda.yi13n;

import java.util.Properties;

/*===============================================
 * InitTask
 *
 * Initializes a number of settings based on
 * values in config:
 *  - sqlite storage settings
 *  - exception handling
 *  - location logging
 *  - fetches ad id
 */
class InitTask implements Runnable {
	final YI13NClient client;
	final Properties settings;
	
	InitTask(YI13NClient client, Properties settings){
		this.client = client;
		this.settings = settings;
	}
	/**
	 * Applies config in this order: the event cap from sqlite_max_evs (default 2048), the optional
	 * crash handler and location logging (both off by default), an ad id request with no listener,
	 * then a bcookie fetch whose result is discarded.
	 */
	public void run(){
		int maxSize = Utils.getIntProperty("sqlite_max_evs", settings, 2048);
		client.eventStore.setMaxEventCount(maxSize);
		boolean exceptionCatcher = client.getBooleanProperty("enable_default_exception_handler", false);
		if(exceptionCatcher){
			CrashReportHandler crashhandler = new CrashReportHandler();
			Thread.setDefaultUncaughtExceptionHandler(crashhandler);
		}
		boolean locationlogging = YI13NClient.getInstance().getBooleanProperty("enable_location_logging", false);
		if(locationlogging){
			client.markActivity();
		}
		AdIdHelper.requestAdId(null);
		// Fetch the bcookie
		ResultCallback cb = new EmptyResultCallback(this);
		client.fetchData(cb);
	}
}
