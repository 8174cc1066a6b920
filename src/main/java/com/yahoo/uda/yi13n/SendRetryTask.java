/*
 * Calls logDirect up to three times with the same arguments and stops at the first success, with
 * no wait between attempts and no report after the last failure.
 */
package com.yahoo.uda.yi13n;

class SendRetryTask implements Runnable {
	
	SendRetryTask(AnalyticsSender proxy, long siteId, EventPayload payload, int samplingRate, String bcookie) {
		this.proxy = proxy;		
		this.siteId = siteId;
		this.payload = payload;
		this.samplingRate = samplingRate;
		this.bcookie = bcookie;
	}

	@Override
	public void run() {
		// retry for up to 3 times
		for (int i=0; i<3; i++) {
			if (proxy.logDirect(siteId, payload, samplingRate, bcookie)) {
				return;
			}
		}
	}
		
	final AnalyticsSender proxy;
	final long siteId;
	final EventPayload payload;
	final int samplingRate;
	final String bcookie;
}
