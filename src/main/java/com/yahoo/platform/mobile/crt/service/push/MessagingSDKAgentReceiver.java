package com.yahoo.platform.mobile.crt.service.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.yahoo.platform.mobile.logging.Logger;

/**
 * Takes the push agent's broadcasts (com.yahoo.snp.android.EVENT.IND, RESET, GET_APP_TOKEN_RSP and
 * com.yahoo.snp.android.notif.<package>) and hands them to the agent channel's service.
 */
public class MessagingSDKAgentReceiver extends BroadcastReceiver
{
   @Override
   public void onReceive(Context context, Intent intent)
   {
      // As on the GCM channel, a broadcast without extras or an action is dropped.
      do
      {
         Bundle extras = intent.getExtras();
         if (extras == null)
            break;

         String action = intent.getAction();
         if (action == null)
            break;

         if (Logger.logLevel <= 4)
            Logger.info("MessagingSDKAgentReceiver", "receive action: " + action);

         // Every agent environment maps to the same service. A null handler means the app made no
         // agent channel yet, and the broadcast is dropped.
         EventListener handler = PushClientFactory.getHandler(PushEnvironment.Product);

         if (handler != null)
            handler.handleMessage(action, extras);
      } while (false);
   }

}
