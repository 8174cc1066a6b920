/*
 * Thread that, when started, sends one batch of JSON events through the AnalyticsSender singleton.
 */
package com.yahoo.uda.yi13n;

import org.json.JSONArray;

class EventSendThread extends Thread {
	final YI13NClient client;
	final JSONArray events;
	
	EventSendThread(YI13NClient client, JSONArray events){
		this.client = client;
		this.events = events;
	}
	
	public void run(){
		AnalyticsSender.getInstance().doSend(events);
	}

}
