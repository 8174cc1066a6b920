/*
 * Pairs a result listener with a Looper; both fields are fixed at construction.
 */
package com.yahoo.platform.mobile.crt.service.push;

import android.os.Looper;

class CallbackInfo
{
   final ResultListener callback;
   final Looper looper;

   public CallbackInfo(ResultListener callback, Looper looper)
   {
      this.callback = callback;
      this.looper = looper;
   }
}
