/*
 * Receives GCM broadcasts and hands each message of type "gcm" that has extras and an action to
 * the GCM push service created by PushClientFactory. Any other broadcast is ignored.
 */
package com.yahoo.platform.mobile.crt.service.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.yahoo.platform.mobile.logging.Logger;

public class MessagingSDKGCMReceiver extends BroadcastReceiver
{
   @Override
   public void onReceive(Context context, Intent intent)
   {
      // The do/while(false) block lets each missing-data check break out early without nested ifs.
      do
      {
         Bundle extras = intent.getExtras();
         if (extras == null)
            break;

         String action = intent.getAction();
         if (action == null)
            break;

         String messageType = GoogleCloudMessaging.getInstance(context).getMessageType(intent);
         if (Logger.logLevel <= 4) {
            Logger.info("MessagingSDKGCMReceiver", "receive message type: " + messageType);
            Logger.info("MessagingSDKGCMReceiver", "receive action: " + action);
         }

         if ("gcm".equals(messageType)) {
            // Every GCM environment maps to the same GCM service, so asking for GCM_Product is
            // enough. The handler is null until getInstance has created that service, and then the
            // message is dropped.
            EventListener handler = PushClientFactory.getHandler(PushEnvironment.GCM_Product);

            if (handler != null)
               handler.handleMessage(action, extras);
         }
      } while (false);
   }

}
