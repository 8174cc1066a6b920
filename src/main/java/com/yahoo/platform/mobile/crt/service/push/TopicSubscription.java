package com.yahoo.platform.mobile.crt.service.push;

/**
 * Represents topic subscription in message SDK.
 *
 */
public class TopicSubscription extends Subscription
{
   private final String topic;
   
   /**
    * Create an instance of topic subscription.
    * @param name string used to identify this subscription in local callback.
    * @param topic MUST not be null or empty.
    * @throws IllegalArgumentException if <code>name</code> is null, empty,
    *                                or if <code>topic</code> is null, empty.
    */
   public TopicSubscription(String name, String topic)
   {
      super(SubscriptionType.TOPIC, name);
      
      // Unlike UserSubscription, an empty topic is rejected here.
      if (topic == null || topic.isEmpty())
         throw new IllegalArgumentException("Topic can not be null or empty");

      this.topic = topic;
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
      if (o instanceof TopicSubscription) {
         TopicSubscription ts = (TopicSubscription)o;
         // Type is not compared: both sides are TopicSubscription, so it is always TOPIC.
         if (getName().equals(ts.getName()) && getTopic().equals(ts.getTopic())) {
            eq = true;
         }
      }
      
      return eq;
   }
   
   @Override
   public int hashCode()
   {
      // This agrees with equals. Name "a" with topic "bc" hashes "TOPICabc"; name "ab" with topic
      // "c" shares that hash but is unequal.
      return toString().hashCode();
   }

   @Override
   public String toString()
   {
      return getType().toString() + getName() + getTopic();
   }
}
