/*
 * Lazily creates one GCM push service and one TCP push service per process, picking between them
 * by environment, and hands them out to the app and to the GCM receiver. Both are kept in static
 * fields behind the class lock.
 */
package com.yahoo.platform.mobile.crt.service.push;

import android.content.Context;

public class PushClientFactory
{
   private static PushAgentImpl tcpPushService;
   private static GcmPushImpl gcmPushService;
   
   private PushClientFactory() {}
   
   public static PushEventListener getInstance(Context context, PushConfig config)
   {
      PushServiceBase service = null;
      
      if (context != null && config != null) {
         synchronized (PushClientFactory.class) {
            // This relies on the enum's declaration order: the three GCM constants come last.
            // Product (ordinal 2) is below GCM_Integration (ordinal 3), so it selects TCP.
            if (config.environment.ordinal() >= PushEnvironment.GCM_Integration.ordinal()) {
               // Only the first config for each transport is used; later calls return the cached
               // service whatever config they pass. The application context is stored so that an
               // activity is not held.
               if (gcmPushService == null)
                  gcmPushService = new GcmPushImpl(context.getApplicationContext(), config);
               
               service = gcmPushService;
            } else {
               if (tcpPushService == null)
                  tcpPushService = new PushAgentImpl(context.getApplicationContext(), config);

               service = tcpPushService;
            }
         }
      }
      
      // Null when the context or config is null.
      return service;
   }
   
   /**
    * Uses the same class lock as getInstance, and returns null for a transport whose service has
    * not been created yet.
    */
   static synchronized EventListener getHandler(PushEnvironment environment)
   {
      return (environment.ordinal() >= PushEnvironment.GCM_Integration.ordinal()) ? gcmPushService : tcpPushService;
   }
}
