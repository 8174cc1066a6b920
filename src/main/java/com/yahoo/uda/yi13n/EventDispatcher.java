/*
 * Base for event dispatchers. Producers fill a blocking queue, and start launches a worker thread
 * that runs EventWorkerLoop against this dispatcher. Subclasses supply storage, batching and
 * sending.
 */
package com.yahoo.uda.yi13n;

import java.util.ArrayList;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;

public abstract class EventDispatcher {

	protected static final TimeUnit timeUnit = TimeUnit.MILLISECONDS;
	
	public EventDispatcher() {
		eventQueue = new LinkedBlockingQueue<Event>();
	}
	
	public void start() {
		workerThread = new Thread(new EventWorkerLoop(this));
		workerThread.start();
	}
	
	/**
	 * Compares the seconds since the client's last flush with sec; for example, last flush at 100,
	 * now 161 and sec 60 give true, since 61 > 60.
	 */
	boolean isIdleLongerThan(long sec) {
		long now_sec = System.currentTimeMillis() / 1000;
		if (now_sec - YI13NClient.getInstance().getLastFlushTime() > sec) {
			return true;
		}
		return false;
	}
	
	public abstract void flush();
	public abstract void dropEvents(int n);
	public abstract void storeEvent(Event e);
	protected abstract void deleteEvents(ArrayList<Integer> eventIds);
	public abstract void sendEvents(JSONArray eventsJson, ArrayList<Integer> eventIds, int offset);
	public abstract void sendBatch();
	public abstract void handleEvent(Event event);
	public abstract boolean isBatchReady();
	public abstract void setMaxEventCount(int max);
	
	public Thread workerThread = null;
	/**
	 * Volatile so the worker thread sees a change made from another thread.
	 */
	protected volatile boolean running = true;
	protected volatile boolean working = false;
	public BlockingQueue<Event> eventQueue = null;

}
