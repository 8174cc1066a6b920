package com.yahoo.platform.mobile.crt.service.push;

/**
 * Immutable record pairing a subscription with a key and a subscribed flag, all set at
 * construction.
 */
class SubscriptionChange
{
   public final Subscription subscription;
   public final String key;
   public final boolean subscribed;

   public SubscriptionChange(Subscription subscription, String key, boolean subscribed)
   {
      this.subscription = subscription;
      this.key = key;
      this.subscribed = subscribed;
   }
}
