/*
 * Runs tasks on a thread pool while keeping each domain's tasks in order. dispatch() stamps the
 * domain and posts the task to its own HandlerThread, where onDispatch() appends it to that
 * domain's TaskQueue and drainQueues() hands the queue's contents as one TaskBatch to the pool. A
 * queue stays in activeQueues while its batch runs, so no second batch of that domain starts
 * before onTaskDone() gets the TASK_FINISHED message.
 */
package com.yahoo.platform.mobile.crt.dispatch;

import android.os.HandlerThread;
import android.os.Message;
import android.util.Log;

import com.yahoo.platform.mobile.crt.Domain;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;

public class Dispatcher {
	private HashMap<Domain, TaskQueue> domainQueues;
	private LinkedList<TaskQueue> activeQueues;
	private LinkedList<TaskQueue> readyQueues;
	DispatcherHandler handler;
	HandlerThread thread;
	private RunnablePoster poster;
	private Executor executor;
	/**
	 * Domain of the tasks running on the current thread
	 */
	static ThreadLocal<Domain> currentDomain = new ThreadLocal<Domain>();
	
	/**
	 * Set when the pool rejects a batch; stops drainQueues() until onTaskDone() reports a finished
	 * batch and clears it.
	 */
	private boolean paused;
	
	public Dispatcher() {
		init();
		this.executor = new ThreadPool(poster);
	}

	private void init() {
		this.paused = false;
		this.poster = new RunnablePoster(this);
		this.domainQueues = new HashMap<Domain, TaskQueue>();
		this.readyQueues = new LinkedList<TaskQueue>();
		this.activeQueues = new LinkedList<TaskQueue>();
		this.thread 
			= new HandlerThread("RTDispatcher");
		this.thread.start();
		this.handler = new DispatcherHandler(this, this.thread.getLooper());
	}

	public void dispatch(Domain domain, Task task) {
		if (task != null) {
			// A task whose owner is already collected is dropped without a message.
			if ((task.owner != null) && (task.owner.get() != null)) {
				// ThreadDomain is what getCurrentDomain() gives a plain thread, so it is refused
				// as a dispatch target.
				if (domain instanceof ThreadDomain) {
					Log.e("RTDispatcher",
							"dispatch() : dispatch on a wrong domain = " + domain);
				} else {
					task.domain = domain;
	
					this.sendTask(task);
				}
			}
		}
	}

	public void dispatchDelayed(Domain domain, Task task, long delay) {
		if (task != null) {
			if ((task.owner != null) && (task.owner.get() != null)) {
				if (domain instanceof ThreadDomain) {
					Log.e("RTDispatcher", "dispatchDelayed() : dispatch on a wrong domain = " + domain);
				} else {
					task.domain = domain;
					
					this.sendTaskDelayed(task, delay);
				}
			}
		}
	}
	
	/**
	 * Get the current domain
	 * @return current domain
	 */
	public static Domain getCurrentDomain() {
		// Gives each thread a ThreadDomain on first call and caches it; inside a running TaskBatch
		// it returns the batch's domain instead.
		Domain result = Dispatcher.currentDomain.get();

		if (result == null) {
			result = new ThreadDomain();

		};

		currentDomain.set(result);
		return Dispatcher.currentDomain.get();
	}
	
	private void sendTask(Task task) {
	    Message.obtain(this.handler, DispatcherHandler.DISPATCH, task)
	        .sendToTarget();
	}
	private void sendTaskDelayed(Task task, long delay) {
		Message msg = new Message();
	    msg.what = DispatcherHandler.DISPATCH;
	    msg.obj = task;

		this.handler.sendMessageDelayed(msg, delay);
	}

	private TaskQueue queueFor(Task task) {
		TaskQueue result = this.domainQueues.get(task.domain);

		// The queue keeps the owner of the task that created it; once that owner is collected,
		// poll() yields nothing and the next drain drops the queue.
		if (result == null) {
			result = new TaskQueue(task.domain, task.owner.get());
			this.domainQueues.put(task.domain, result);
		}

		result.add(task);
		return result;
	}

	private void drainQueues() {
		while((!paused) && (this.readyQueues.size() > 0)) {
			TaskQueue queue = this.readyQueues.get(0);
			TaskBatch batch = new TaskBatch(queue);

			if (batch.size() > 0) {
				try {
					executor.execute(batch);
					this.activeQueues.add(this.readyQueues.remove());
				} catch (RejectedExecutionException ex) {
					// pool is full: put the batch back in order and wait for a finished one
					paused = true;
	
					// Inserting from last to first at index 0 restores order: batch [a,b,c] before
					// pending [d] gives [c,d], [b,c,d], then [a,b,c,d]. The queue stays at the
					// head of readyQueues.
					for (int i = batch.tasks.size() -1; i > -1; i--) {
						queue.insert(0, batch.tasks.get(i));
					}
				}
			} else {
				this.domainQueues.remove(this.readyQueues.remove().domain);
			}
		}
	}

	void onDispatch(Message msg) {
		Task task = (Task) msg.obj;

		if ((task != null) && (task.owner.get() != null)) {
			TaskQueue queue = this.queueFor(task);

			// A queue with a running batch is not made ready again; its new task waits until
			// onTaskDone() returns the queue.
			if (!this.activeQueues.contains(queue) && (this.readyQueues.contains(queue) == false)) {
				this.readyQueues.add(queue);
			}

			this.drainQueues();
		}
	}

	void onTaskDone(Message msg) {
		this.paused = false;
		TaskBatch batch = (TaskBatch) msg.obj;

		// An empty finished queue is forgotten; one that gained tasks meanwhile goes to the back
		// of readyQueues.
		if (this.activeQueues.remove(batch.queue)) {
			if (batch.queue.size() == 0) {
				this.domainQueues.remove(batch.queue.domain);
			} else {
				this.readyQueues.add(batch.queue);
			}
		}

		this.drainQueues();
	}

	/**
	 * Respond the removing task request
	 */
	final void onRemoveTask(Message msg) {
		Task task = (Task) msg.obj;
		
		/* if there is no task or no domain in 
		 * the task, nothing to do then */
		if ((task != null) && (task.domain != null)) {
			// Only tasks still waiting in the queue can be removed; tasks already taken into a
			// batch are not there.
			TaskQueue queue = this.domainQueues.get(task.domain);
			/* if there is none task queue for the task domain, 
			 * nothing to do then */
			if (queue != null) {
				if (queue.remove(task)) {
					Log.d("RTDispatcher", "onRemoveTask() : remove task["
							+ task.toString() + "]@" + task.domain);
				} else {
					Log.d("RTDispatcher",
							"onRemoveTask() : the task is not in @" + task.domain);
				}
			} else {
				Log.d("RTDispatcher", "onRemoveTask() : no task queue @"
						+ task.domain);
			}
		}
	}
}
