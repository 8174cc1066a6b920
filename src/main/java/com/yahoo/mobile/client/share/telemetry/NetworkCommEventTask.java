/*
 * Queued work item holding one network request's measurements plus session and request ids. When
 * run on the telemetry executor, it checks sampling for the URL and, if the event is kept, sends
 * it to TelemetryReporter.logNetworkCommWithIds.
 */
package com.yahoo.mobile.client.share.telemetry;

class NetworkCommEventTask implements Runnable {

	final TelemetryManager telemetry;

	final String url;
	final String sid; // session id
	final String rid; // request id
	final String name;

    final long startTime;
    final long duration;

    final long bytesReceived;
    final String httpStatus;

    final int retries;
    final String networkType;

	NetworkCommEventTask(TelemetryManager manager, String url, String sid, String rid, String name, long start, long duration, long bytesReceived, String status, int retries, String networkType) {

		this.telemetry = manager;

		this.url = url;
		this.sid = sid;
		this.rid = rid;
		this.name = name;

		this.startTime = start;
		this.duration = duration;

		this.bytesReceived = bytesReceived;
		this.httpStatus = status;

		this.retries = retries;
		this.networkType = networkType;

	}

	@Override
	public void run() {

		// Sampling is decided by URL, not by event name, and at run time on the executor, so rule
		// changes made after queuing still apply.
		if (this.telemetry.shouldSample(this.url)) {

			TelemetryReporter.logNetworkCommWithIds(this.sid, this.rid, this.name, this.startTime, this.duration, this.url, this.bytesReceived, this.httpStatus, this.retries, this.networkType);

		}

	}

}
