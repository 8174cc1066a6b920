package com.yahoo.platform.mobile.crt.service.push;

/**
 * Represents a push event in message SDK.
 */
public abstract class PushEvent
{
   private final SubscriptionType type;
   private final String name;

   /**
    * The name must be non-empty; the type is not checked. Cookie and id default to null, and only
    * user events supply them.
    */
   PushEvent(SubscriptionType type, String name)
   {
      if (name == null || name.isEmpty()) {
         throw new IllegalArgumentException("Event type can not be null or empty");
      }

      this.type = type;
      this.name = name;
   }

   SubscriptionType getType()
   {
      return this.type;
   }

   String getName()
   {
      return this.name;
   }

   /**
    * @return null for topic event.
    */
   String getYtCookie()
   {
      return null;
   }

   /**
    *
    * @return null for topic event.
    */
   String getYid()
   {
      return null;
   }
}
