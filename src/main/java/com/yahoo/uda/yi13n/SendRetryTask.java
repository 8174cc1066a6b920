package com.yahoo.uda.yi13n;

/**
 * Calls logDirect up to three times back to back, with no delay, and stops at the first true.
 */
class SendRetryTask implements Runnable {
	
	SendRetryTask(AnalyticsSender proxy, long eventTime, EventPayload payload, int samplingRate, String bcookie) {
		this.proxy = proxy;		
		this.timestamp = eventTime;
		this.payload = payload;
		this.samplingRate = samplingRate;
		this.bcookie = bcookie;
	}

	@Override
	public void run() {
		// retry for up to 3 times
		for (int i=0; i<3; i++) {
			if (proxy.logDirect(timestamp, payload, samplingRate, bcookie)) {
				return;
			}
		}
	}
		
	final AnalyticsSender proxy;
	final long timestamp;
	final EventPayload payload;
	final int samplingRate;
	final String bcookie;
}
