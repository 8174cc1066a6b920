/*
 * Carries one ad request from dispatch to its listener. dispatch moves the request from idle to
 * running and starts a RequestThread for the network work. Results from any thread go through
 * onResultAvailable, which posts a ResultRunnable to the manager's main handler; there
 * handleResult marks the request completed, stores the result and calls onAdFailed or onAdLoaded.
 * AdRequestBuilder fills the fields, which is why they are protected and the constructor takes no
 * arguments.
 */
package com.yahoo.mobile.client.share.android.ads.core.loader;

import com.yahoo.mobile.client.share.android.ads.core.AdContext;
import com.yahoo.mobile.client.share.android.ads.core.AdError;
import com.yahoo.mobile.client.share.android.ads.core.AdPayload;
import com.yahoo.mobile.client.share.android.ads.core.AdResult;
import com.yahoo.mobile.client.share.android.ads.core.AdUnitId;

public class AdRequest implements AdPayload {

   protected AdRequestManager manager;
   protected com.yahoo.mobile.client.share.android.ads.core.AdListener callback;
   protected String language;
   protected String adUnitId;
   protected AdUnitId[] items;
   // 1: idle, 2: running, 3: completed
   protected int state = 1;
   protected AdResult result;
   protected String requestId;

   /**
    * Wall-clock start in milliseconds; handleResult reads it to log how long the request took.
    */
   long startTime;

   protected AdRequest() {}

   @Override
   public AdContext getPlacement() {
      return getManager();
   }

   public AdRequestManager getManager() {
      return manager;
   }

   @Override
   public String getLanguage() {
      return language;
   }

   @Override
   public AdUnitId[] getUnits() {
      // Returns a shallow copy, so callers can't replace entries in the request's own array; a
      // null array stays null.
      return items == null ? null : items.clone();
   }

   public synchronized void dispatch() {
      // Only an idle request starts. A second dispatch, or one after completion, does nothing,
      // because this class never sets state back to 1.
      if (state == 1) {
         state = 2;

         startTime = System.currentTimeMillis();
            if (manager.isEnabled()){
                onResultAvailable(new AdResult(
    				new AdError(111111, "Invalid API Key"), null, ""));
            }
            else {
                RequestThread requestThread = new RequestThread(this);
                requestThread.start();
            }
        
      } 
   }

   protected com.yahoo.mobile.client.share.android.ads.core.AdRequest createDispatcher() {
      return new SsiRequestDispatcher(this);
   }

   public void onResultAvailable(final AdResult result) {
      manager.getLogger().logWarning("DAR", "[onResultAvailable] called, result: " + result);
      // Posting keeps handleResult and the listener calls on the handler's thread, whichever
      // thread produced the result.
      manager.getMainHandler().post(new ResultRunnable(this, result));

   }

   @Override
   public AdResult getResult() {
      return this.result;
   }

   @Override
   public String getRequestId() {
      return this.requestId;
   }


   protected synchronized void handleResult(final AdResult result) {
      state = 3;
      this.result = result;

      manager.getLogger().logInfo("Time profiling", "Completed in " + (System.currentTimeMillis() - this.startTime) + "ms");
      if (result.getFailure() != null) {
         switch(result.getFailure().getCode()) {
         // invalid API key
         case 111111:
            manager.setEnabled(true);
            break;
         default:
              // do nothing
         }
         // callback is used without a null check, so a request built without setCallback throws
         // here.
         callback.onAdFailed(this);
      } else {
         callback.onAdLoaded(this);
      }
   }

}
