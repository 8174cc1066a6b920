/*
 * Carries a request and its result onto the manager's main handler, where run logs the call and
 * invokes handleResult on that thread.
 */
package com.yahoo.mobile.client.share.android.ads.core.loader;

import com.yahoo.mobile.client.share.android.ads.core.AdResult;

class ResultRunnable implements Runnable {
   final AdRequest request;
   final AdResult result;
   
   ResultRunnable(AdRequest request, AdResult result) {
      this.request = request;
      this.result = result;
   }
   @Override
   public void run() {
	  request.manager.getLogger().logWarning("DAR","[onResultAvailable::Handler::run] called");
      request.handleResult(result);
   }
}
