package com.yahoo.uda.yi13n;

import java.util.ArrayList;

import org.json.JSONArray;

/**
 * Sends one batch on an executor thread and tries at most twice. Stored events are deleted only
 * after a successful send, so a failed batch stays queued.
 */
class YqlSendTask implements Runnable {

	YqlSendTask(AnalyticsSender yqlProxy, JSONArray data, ArrayList pendingIds) {
		this.yqlProxy = yqlProxy;
		this.data = data;
		this.pendingIds = pendingIds;
	}
	
	@Override
	public void run() {
		if (!yqlProxy.doSend(data)) { // retry only if 1st attempt fails
			if (YI13NClient.getInstance().isDevMode()) {
				Logger.log("YQLProxy: first attempt to send data to YQL failed. Trying another time");
			}
			// send data to yql again
			if (yqlProxy.doSend(data)) {
				YI13NClient.getInstance().getEventStore().deleteEvents(pendingIds);
				if (YI13NClient.getInstance().isDevMode()) {
					Logger.log("YQLProxy: second attempt to send data to YQL succeeds!");
				}
			} else {
				if (YI13NClient.getInstance().isDevMode()) {
					Logger.log("YQLProxy: second attempt to send data to YQL still failed");
				}
				// second attempt still failed
				YI13NClient.getInstance().reportError("Warning : Two attempts to send data to YQL fail", null);
			}
		} else { // 1st attempt success
			// clear the sent data
			YI13NClient.getInstance().getEventStore().deleteEvents(pendingIds);
		}
		// This runs on every path, so a failed batch never leaves the sending flag set.
		AnalyticsSender.setSending(false);// task execution complete, reset flag
	}

	
	final AnalyticsSender yqlProxy;
	final JSONArray data;
	final ArrayList pendingIds;
}
