package com.yahoo.platform.mobile.crt.service.push;

/**
 * Represents a user event in message SDK.
 */
public class UserEvent extends PushEvent
{
   /**
    * Both fields are non-empty after construction, unlike the null defaults in PushEvent.
    */
   private final String ytCookie;
   private final String yid;

   /**
    * Create an instance of user event.
    *
    * @param name string used to identify this event in local callback.
    * @param ytCookie Y&T cookie, which is not null or empty.
    * @param yid unique yahoo id, which is not null or empty.
    * @throws java.lang.IllegalArgumentException if <code>name</code> is null, empty,
    *         or if <code>ytCookie</code>, <code>yid</code> is null or empty.
    */
   public UserEvent(String name, String ytCookie, String yid)
   {
      // The name is checked first, so a bad name fails before the cookie and id checks.
      super(SubscriptionType.USER, name);

      if (ytCookie == null || ytCookie.isEmpty())
         throw new IllegalArgumentException("Y&T cookie can not be null or empty");

      if (yid == null || yid.isEmpty())
         throw new IllegalArgumentException("YID can not be null or empty");

      this.ytCookie = ytCookie;
      this.yid = yid;
   }

   @Override
   String getYtCookie()
   {
      return this.ytCookie;
   }

   @Override
   String getYid()
   {
      return this.yid;
   }

}
