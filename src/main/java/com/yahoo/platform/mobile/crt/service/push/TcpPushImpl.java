/*
 * TCP-channel subscription handler on top of RtSubscriptionBase. It loads any cached "tcp" app
 * token when built. When a new token is needed, it tells the listener and sends a token request.
 * When the token arrives, it reports sync completion and saves a successful token before the base
 * class handles the data.
 */
package com.yahoo.platform.mobile.crt.service.push;

import android.content.Context;
import android.os.Bundle;

import com.yahoo.platform.mobile.logging.Logger;
import com.yahoo.platform.mobile.common.NetworkUtil;
import com.yahoo.platform.mobile.common.RequestSender;

class TcpPushImpl extends RtSubscriptionBase
{
   private SubscriptionListener listener;
   
   TcpPushImpl(Context context, PushEnvironment environment, SubscriptionListener listener)
   {
      super(context, environment, "tcp");
      this.listener = listener;
      // The base constructor runs first and sets up tokenStore; the token is null if none was ever
      // saved.
      this.appToken = tokenStore.getAppToken("tcp");
   }

   public void subscribePending()
   {
      // Clears the cached token both in memory and in storage; does nothing when there is none.
      if (appToken != null) {
         tokenStore.removeAppToken("tcp");
         appToken = null;
      }
   }

   @Override
   protected void markTokenPending()
   {
      // Base handling runs first, then the listener is told, then request 1 is sent through
      // RequestSender, and its id is logged.
      super.markTokenPending();
      listener.onSubscriptionsChanged();

      int requestId = RequestSender.send(1, false, context);

      if (Logger.logLevel <= 4)
         Logger.info("RTSubImpl", "start to get apptocken " + requestId);
   }

   @Override
   protected void onAppTokenReady(Bundle data)
   {
      // The listener hears of sync completion before the result is checked, so it is called on
      // failure too.
      listener.onSyncComplete();

      // A missing "result" defaults to -1 and counts as failure. Only result 0 replaces and saves
      // the token, and the base class gets the data in either case.
      int result = data.getInt("result", -1);
      if (result == 0) {
         this.appToken = data.getString("appToken");
         tokenStore.saveAppToken(this.appToken, "tcp");
      }
      super.onAppTokenReady(data);
   }

   void restoreAttributes()
   {
      if (NetworkUtil.isNetworkAvailable(context, false)) {
      }
   }
}
