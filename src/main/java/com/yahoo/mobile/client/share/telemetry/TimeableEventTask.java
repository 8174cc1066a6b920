/*
 * Queued work item for one timeable event. When run on the telemetry executor, it checks sampling
 * by event name and, if the event is kept, sends it to TelemetryReporter.logTimeableEvent.
 */
package com.yahoo.mobile.client.share.telemetry;

import java.util.Map;

class TimeableEventTask implements Runnable {

	final TelemetryManager telemetry;

	final String name;
	final long startTime;
	final String networkType;
	/**
	 * Raw Map, passed on unchecked to logTimeableEvent, which expects String keys and values.
	 */
	@SuppressWarnings("rawtypes")
	final Map attributes;

	@SuppressWarnings({ "unchecked", "rawtypes" })
	TimeableEventTask(TelemetryManager manager, String name, long start, String networkType, Map attributes) {

		this.telemetry = manager;
		this.name = name;
		this.startTime = start;
		this.networkType = networkType;
		this.attributes = attributes;

	}

	@SuppressWarnings("unchecked")
	@Override
	public void run() {

		if (telemetry.shouldSample(this.name)) {

			TelemetryReporter.logTimeableEvent(this.name, this.startTime, this.networkType, this.attributes);

		}

	}

}
