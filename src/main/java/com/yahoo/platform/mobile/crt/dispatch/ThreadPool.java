/*
 * Bounded executor that reports each finished job to an AfterExecuteListener. Jobs fill the core
 * threads, then a work queue of 5, then up to extraThreads more threads; beyond that the
 * ThrowingRejectHandler makes execute() throw.
 */
package com.yahoo.platform.mobile.crt.dispatch;

import android.os.Build;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

class ThreadPool extends ThreadPoolExecutor {
	private AfterExecuteListener listener;

	public ThreadPool(int coreThreads, int extraThreads, long keepAlive, TimeUnit timeUnit, AfterExecuteListener listener) {
		super(
			/* corePoolSize */coreThreads,
			/* maxPoolSize */(coreThreads + extraThreads),
			/* keepAliveTime */keepAlive,
			/* unit */timeUnit,
			/* workQueue */new LinkedBlockingQueue<Runnable>(5),
			/* handler */new ThrowingRejectHandler());

		this.listener = listener;

		/*
		 * Only supported in API 9 or above; releases the idle core threads
		 */
		if (Build.VERSION.SDK_INT > 8) {
			allowCoreThreadTimeOut(true);
		}
	}
	public ThreadPool(AfterExecuteListener listener) {
		// With a multiplier of 2: 2 core threads, 5 queued jobs and 6 extra threads hold 13
		// batches, so the 14th is rejected.
		this(1 * CpuInfo.getCoreMultiplier(), 6, 60 * 60L, TimeUnit.SECONDS, listener);
	}

	/* (non-Javadoc)
	 * @see java.util.concurrent.ThreadPoolExecutor#setCorePoolSize(int)
	 */
	@Override
	public void setCorePoolSize(int corePoolSize) {
		super.setCorePoolSize(corePoolSize * CpuInfo.getCoreMultiplier());
	}

	/* (non-Javadoc)
	 * @see java.util.concurrent.ThreadPoolExecutor#afterExecute(java.lang.Runnable, java.lang.Throwable)
	 */
	@Override
	protected void afterExecute(Runnable task, Throwable exception) {
		// Runs on the worker thread even when the job threw, so the dispatcher hears of every
		// started batch.
		super.afterExecute(task, exception);

		if (this.listener != null) {
			listener.onTaskFinished(task);
		}
	}
}
