package com.yahoo.platform.mobile.crt.service.push;

import java.util.Set;

/**
 * Bundles a set of subscriptions with the CallbackInfo holding the listener and Looper for its
 * result.
 */
class SubscriptionRequest
{
   final Set<Subscription> subscriptions;
   final CallbackInfo callbackInfo;

   public SubscriptionRequest(Set<Subscription> subscriptions, CallbackInfo callbackInfo)
   {
      this.subscriptions = subscriptions;
      this.callbackInfo = callbackInfo;
   }
}
