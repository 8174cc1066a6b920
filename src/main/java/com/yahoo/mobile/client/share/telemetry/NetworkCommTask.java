/*
 * Works like the id-carrying task but without session and request ids: if the URL passes sampling
 * when the task runs, the measurements go to TelemetryReporter.logNetworkComm, which emits no sid
 * or rid keys.
 */
package com.yahoo.mobile.client.share.telemetry;

class NetworkCommTask implements Runnable {

	final TelemetryManager telemetry;

	final String url;
	final String name;

    final long startTime;
    final long duration;

    final long bytesReceived;
    final String httpStatus;

    final int retries;
    final String networkType;

	NetworkCommTask(TelemetryManager manager, String url, String name, long start, long duration, long bytesReceived, String status, int retries, String networkType) {

		this.telemetry = manager;

		this.url = url;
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

		if (this.telemetry.shouldSample(this.url)) {

			// httpStatus holds whatever the manager received as its error argument.
			TelemetryReporter.logNetworkComm(this.name, this.startTime, this.duration, this.url, this.bytesReceived, this.httpStatus,
					this.retries, this.networkType);

		}

	}

}
