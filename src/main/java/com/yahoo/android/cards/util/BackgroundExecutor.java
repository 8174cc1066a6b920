/*
 * Runs submitted commands on one static, process-wide thread pool of one to three threads.
 */
package com.yahoo.android.cards.util;

import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class BackgroundExecutor {
	
	/**
	 * Threads beyond the first start only once 50 tasks are queued; with three busy and the queue
	 * full, execute rejects the task by throwing.
	 */
	private static final Executor executor = new ThreadPoolExecutor(1, 3, (long)10, TimeUnit.SECONDS, 
			new LinkedBlockingQueue<Runnable>(50));

	public static void execute(Runnable command) {
		executor.execute(command);
	}
}
