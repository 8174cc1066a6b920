/*
 * Receives the outcome of following the install URL's redirects. It records an accepted final URL
 * on the InstallerLauncher reached through owner.owner, logs the timing, and wakes the
 * ResolveThread waiting on the shared lock.
 */
package com.yahoo.mobile.client.share.android.ads.core.events;

import com.yahoo.mobile.client.share.android.ads.core.BiCallback;

class ResolveCallback implements BiCallback<Integer, String> {

    final Object lock;
    /**
     * A one-element array, so the flag set here is the same one that ResolveThread's wait loop
     * reads.
     */
    final boolean done[];
    final ResolveThread owner;

    @Override
    public void onResult(Integer integer, String s)
    {
    	synchronized(lock) 
		{
			long l;
            int j;
			// A null code becomes -1, which isRedirectStatus rejects, so finalUrl is left as it
			// was.
			if(integer != null)
				j = integer;
			else
				j = -1;
			l = System.currentTimeMillis() - owner.owner.startTime;
			owner.owner.logger.logWarning("ymad2", (new StringBuilder()).append("[run][atfu][done] time: ").append(l).toString());
			owner.owner.logger.logWarning("ymad2", (new StringBuilder()).append("[run][atfu][done] statusCode: ").append(j).toString());
			owner.owner.logger.logWarning("ymad2", (new StringBuilder()).append("[run][atfu][done] finalURL: ").append(s).toString());
			if(owner.owner.isRedirectStatus(j) && s != null && s.length() > 0)
				owner.owner.finalUrl = s;
			owner.owner.logger.logWarning("ymad2", (new StringBuilder()).append("[run][atfu][done] sc: ").append(j).append(", result: ").append(s).toString());
			owner.owner.controller.getEventLogger().onError(owner.owner.adUnit, 104001, String.valueOf(l), owner.owner.trackingFlag);
			// done is set and notifyAll is called while holding the lock, so the waiting thread
			// cannot miss the wake-up between its check and its wait.
			done[0] = true;
			lock.notifyAll();
		}
        return;
    }

    ResolveCallback(ResolveThread resolvethread, Object obj, boolean aflag[])
    {
        super();
        owner = resolvethread;
        lock = obj;
        done = aflag;
    }
}
