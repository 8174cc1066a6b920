/*
 * Packages one result delivery as a Runnable, so running it passes the stored ResultCode to the
 * stored listener's onResult.
 */
package com.yahoo.platform.mobile.crt.service.push;

final class CallbackRunnable implements Runnable
{
   final ResultListener callback;
   final ResultCode result;

   CallbackRunnable(ResultListener callback, ResultCode result)
   {
      this.callback = callback;
      this.result = result;
   }

   @Override
   public void run()
   {
      callback.onResult(result);
   }
}
