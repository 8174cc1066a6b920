package com.yahoo.uda.yi13n;

// A thread to handle logging requests from various other threads
class EventWorkerLoop implements Runnable {
	
	EventWorkerLoop(EventDispatcher owner) {
		this.owner = owner;
		this.config = YI13NClient.getInstance();
		this.timeoutSec = config.getFlushFrequency();
	}
	
	// Keep reading entries from the queue while the dispatcher is running
	@Override
	public void run() {
		Event event = null;
		// running is volatile, so clearing it from another thread stops the loop after the current
		// poll, which can wait up to the flush frequency.
		while (owner.running) {
			owner.working = true; // mark worker as busy
			try {
				// A timeout yields null: nothing new is handled that round, and what is stored is
				// flushed below.
				event = owner.eventQueue.poll(timeoutSec * 1000, EventDispatcher.timeUnit);
			} catch (Exception e) {
				e.printStackTrace();
				event = null;
			}
			if (event != null) {
				// A DUMMY event only wakes the loop; it is neither handled nor flushed.
				if (event.type == EventType.DUMMY) { // dummy events are not logged
					continue;
				}
				// log the event
				owner.handleEvent(event);
				// flush at the first event post install
				// or if idle for too long
				if (event != null && config.isNetworkConnected() && (event.flushNow || (owner.isIdleLongerThan(timeoutSec)))) {
					if (config.isDevMode()) {
						Logger.log("YI13N: flush first event post-install.");
					}
					config.flush();
				}
			}
			// check batch flush condition and flush the event if all are ready; a poll that timed
			// out (event == null) flushes what is stored
			if (owner.isBatchReady() || event == null) {
				if(config.isNetworkConnected()) {
					config.flush();
				}
				owner.sendBatch();
			}
		}
		owner.working = false; // mark thread as ready to stop
	}
		
	
	final EventDispatcher owner;
	YI13NClient config;
	long timeoutSec;
}
