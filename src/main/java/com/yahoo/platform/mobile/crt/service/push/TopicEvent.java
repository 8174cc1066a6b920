package com.yahoo.platform.mobile.crt.service.push;

/**
 * Represents a topic event in message SDK.
 */
public class TopicEvent extends PushEvent
{
   /**
    * Create an instance of topic event.
    * @param name string used to identify this event in local callback.
    * @throws java.lang.IllegalArgumentException if <code>name</code> is null, empty.
    */
   public TopicEvent(String name)
   {
      // Only the name is checked; a topic event carries no cookie or id.
      super(SubscriptionType.TOPIC, name);
   }
}
