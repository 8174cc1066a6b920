/*
 * Lists the watch, unwatch, notification-watch and app-token requests the push service accepts;
 * PushServiceBase answers each one by posting a matching task.
 */
package com.yahoo.platform.mobile.crt.service.push;

import java.util.List;
import java.util.Map;

public interface PushEventListener {
    void onUnwatch(Subscription subscription, ResultListener callback);

    void onWatch(Subscription subscription, ResultListener callback);

    void onWatchNotifications(List<String> topics, MessageListener callback);
    
    void onNotificationsUnwatched(MessageListener listener);

    void onRequestAppToken(Map<String, String> data, ResultListener callback);
}
