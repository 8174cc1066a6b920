package com.yahoo.platform.mobile.crt.service.push;

/**
 * Represents user subscription in message SDK.
 */
public class UserSubscription extends Subscription
{
   private final String ytCookie;
   private final String yid;
   private final String topic;
   
   /**
    * Create an instance of user subscription.
    * @param name string used to identify this subscription in local callback.
    * @param ytCookie Y&T cookie.
    * @param yid unique yahoo id, which is not null or empty.
    * @throws IllegalArgumentException if <code>name</code> is null, empty,
    *                  or if <code>ytCookie</code>, <code>yid</code> is null or empty.
    */
   public UserSubscription(String name, String ytCookie, String yid)
   {
      // Without a topic the subscription stores "", never null.
      this(name, ytCookie, yid, "");
   }

   public UserSubscription(String name, String ytCookie, String yid, String topic)
   {
      super(SubscriptionType.USER, name);
      
      if (ytCookie == null || ytCookie.isEmpty())
         throw new IllegalArgumentException("Y&T cookie can not be null or empty");

      if (yid == null || yid.isEmpty())
         throw new IllegalArgumentException("YID can not be null or empty");

      // An empty topic is allowed here, but null is not.
      if (topic == null)
         throw new IllegalArgumentException("Topic can not be null, use constructor without topic parameter for user subscription without topic");

      this.ytCookie = ytCookie;
      this.yid = yid;
      this.topic = topic;
   }

   @Override
   public String getYtCookie()
   {
      return ytCookie;
   }

   @Override
   public String getYid()
   {
      return yid;
   }

   @Override
   public String getTopic()
   {
      return topic;
   }
   
   @Override
   public boolean equals(Object o)
   {
      boolean eq = false;
      if (o instanceof UserSubscription) {
         UserSubscription us = (UserSubscription)o;
         // The Y&T cookie is ignored, so subscriptions that differ only in cookie are equal.
         if (getName().equals(us.getName()) &&
             getYid().equals(us.getYid()) &&
             getTopic().equals(us.getTopic())) {
            eq = true;
         }
      }
      
      return eq;
   }

   
   @Override
   public int hashCode()
   {
      // The hash comes from toString, which also leaves out the cookie, so it agrees with equals.
      return toString().hashCode();
   }

   @Override
   public String toString()
   {
      // Name "n", yid "u" and an empty topic give "USERnu".
      return getType().toString() + getName() + getYid() + getTopic();
   }
}
