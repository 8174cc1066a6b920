/*
 * Static factory with one method per push category: breaking news, top news, local news and
 * marketing. Each call returns a new notifier bound to the given context, typed as PushNotifier.
 */
package com.yahoo.doubleplay.notifications;

import android.content.Context;

public class NotifierFactory {
    public static PushNotifier createBreakingNewsNotifier(Context context) {
        return new BreakingNewsNotifier(context);
    }

    public static PushNotifier createTopNewsNotifier(Context context) {
        return new TopNewsNotifier(context);
    }

    public static PushNotifier createLocalNewsNotifier(Context context) {
        return new LocalNewsNotifier(context);
    }

    public static PushNotifier createMarketingNotifier(Context context) {
        return new MarketingNotifier(context);
    }
}
