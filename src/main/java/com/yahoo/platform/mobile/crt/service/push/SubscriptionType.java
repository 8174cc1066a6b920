package com.yahoo.platform.mobile.crt.service.push;

/**
 * Subscription kinds: the topic classes use TOPIC, and the user classes use USER.
 */
public enum SubscriptionType {
   USER,
   TOPIC,
   QUERY
}
