package com.yahoo.platform.mobile.crt.service.push;

/**
 * Represents a subscription in message SDK.
 */
public abstract class Subscription {

   private final SubscriptionType type;
   private final String name;

   /**
    * The name must be non-empty; the type is not checked. Cookie and id default to null unless a
    * subclass overrides them.
    */
   Subscription(SubscriptionType type, String name) {
      if (name == null || name.isEmpty())
         throw new IllegalArgumentException("Event type can not be null or empty");

      this.type = type;
      this.name = name;
   }

   public SubscriptionType getType() {
      return type;
   }

   public String getName() {
      return name;
   }

   /**
    * @return null for topic subscription.
    */
   public String getYtCookie() {
      return null;
   }

   /**
    * @return null for topic subscription.
    */
   public String getYid() {
      return null;
   }

   /**
    * Topic subscriptions reject an empty topic; user subscriptions allow one.
    */
   public abstract String getTopic();

}
