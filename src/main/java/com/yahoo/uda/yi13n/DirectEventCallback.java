/*
 * Receives the bcookie fetch result and, when a bcookie arrived, queues the stored event for
 * asynchronous sending with that bcookie.
 */
package com.yahoo.uda.yi13n;

/*===============================================
 * DirectEventCallback
 */
class DirectEventCallback implements ResultCallback {
	final YI13NClient client;
	final long siteId;
	final EventPayload payload; 
	final int samplingRate;
	
	DirectEventCallback(YI13NClient client, long siteId, EventPayload payload, int samplingRate){
		this.client = client;
		this.siteId = siteId;
		this.payload = payload;
		this.samplingRate = samplingRate;
	}
	public void onResult(final String bcookie, ErrorCode e) {
		// A null or empty bcookie drops the event, which is logged only when console logging is
		// on.
		if (Utils.isNullOrEmpty(bcookie)){
			if(YI13NClient.getInstance().isConsoleLogging()){
				Logger.log("YI13N Error : bcookie not able to be retrieved. logDirectEvent failed");
			}
		}else{
			AnalyticsSender.getInstance().logAsync(siteId, payload, samplingRate, bcookie);
		}
	}
}
