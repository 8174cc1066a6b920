/*
 * Singleton that wraps a push client. register must run first: it validates the event type and the
 * sender, picks or builds the client, and creates four notifiers for breaking, top, local and
 * marketing news. The subscribe and unsubscribe methods pass a notifier's type as the topic to
 * onWatch or onUnwatch, together with a callback. SubscribeCallback and UnsubscribeCallback then
 * add or remove the (eventType, topic) pair in subscribedTopics, which subscribeTopic consults to
 * skip repeats. Incoming messages reach dispatchPush through PushMessageListener.
 */
package com.yahoo.doubleplay.comments;

import android.content.Context;
import android.util.Pair;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import com.google.android.gms.common.GooglePlayServicesUtil;
import com.yahoo.doubleplay.notifications.PushNotifier;
import com.yahoo.doubleplay.notifications.NotifierFactory;
import com.yahoo.mobile.common.util.StringUtils;
import com.yahoo.mobile.client.share.logging.AppLog;
import com.yahoo.platform.mobile.crt.service.push.PushEnvironment;
import com.yahoo.platform.mobile.crt.service.push.MessageListener;
import com.yahoo.platform.mobile.crt.service.push.PushClientFactory;
import com.yahoo.platform.mobile.crt.service.push.PushConfig;
import com.yahoo.platform.mobile.crt.service.push.PushEventListener;
import com.yahoo.platform.mobile.crt.service.push.DeliveryMode;
import com.yahoo.platform.mobile.crt.service.push.TopicSubscription;

/**
 * PushNotificationManager handles push notification setup and subscription
 * management. It also dispatches incoming push notification messages to the
 * matching topic.
 *
 */
public class PushNotificationManager {

    static final String TAG = PushNotificationManager.class.getSimpleName();

    private static PushNotificationManager instance = null;
    private PushEventListener pushService = null;

    private Context context;

    /**
     * Package-visible so the subscribe and unsubscribe callbacks can record pairs with the event
     * type currently in use.
     */
    String eventType = null;
    private PushNotifier breakingNewsTopic = null;
    private PushNotifier topNewsTopic = null;
    private PushNotifier localNewsTopic = null;
    private PushNotifier marketingTopic = null;

    // (eventType, topic) pairs that were subscribed successfully
    private List<Pair<String, String>> subscribedTopics = new ArrayList<Pair<String, String>>();

    private PushNotificationManager() {
    }

    /**
     * @return The singleton
     */
    public synchronized static PushNotificationManager getInstance() {

        if (instance == null) {
            instance = new PushNotificationManager();
        }
        return instance;
    }

    /**
     * Registers push notification client using given parameters. Call this
     * method before sending any push notification requests.
     *
     * @param context     application context
     * @param pushService push client to use, or null to build one
     * @param pushConfig  config to build the push client with, or null to use the default
     * @param eventType   event name to be watched for & registered
     * @param dppGcmKey   GCM sender ID for the default config
     */
    public void register(Context context, PushEventListener pushService,
                         PushConfig pushConfig, String eventType, String dppGcmKey) {

        // The event type is checked first and the sender second, and both throw before any field
        // is assigned, so a failed register leaves earlier state untouched.
        if (StringUtils.isBlank(eventType)) {
            throw new IllegalStateException(
                    "Error: must provide valid event type to build RTPushService");
        }
        if (!isValidSender(pushService, pushConfig, dppGcmKey)) {
            throw new IllegalStateException(
                    "Error: must provide valid sender ID to build RTPushService");
        }

        // A given client is kept as is; pushConfig and dppGcmKey are used only when pushService is
        // null. Calling register again replaces the client, the event type and all four notifiers,
        // but subscribedTopics is kept.
        this.pushService = pushService;
        this.eventType = eventType;
        this.context = context;


        if (this.pushService == null) {
            if (pushConfig == null) {
                // With neither a client nor a config, the default GCM product config is built from
                // dppGcmKey, which isValidSender has already required to be non-blank in this
                // case.
                this.pushService = PushClientFactory.getInstance(this.context, buildDefaultSenderConfig(dppGcmKey));
            } else {
                this.pushService = PushClientFactory.getInstance(this.context, pushConfig);
            }
        }

        // instantiate our topics
        breakingNewsTopic = NotifierFactory.createBreakingNewsNotifier(this.context);

        topNewsTopic = NotifierFactory.createTopNewsNotifier(this.context);
        localNewsTopic = NotifierFactory.createLocalNewsNotifier(this.context);
        marketingTopic  = NotifierFactory.createMarketingNotifier(this.context);

    }

    /**
     * Before register, checkInitialized throws IllegalStateException; it is caught and logged
     * here, so callers never see it.
     */
    public final void subscribeBreakingNews() {
        try {
            checkInitialized();
            subscribeTopic(breakingNewsTopic.getType());
        } catch (IllegalStateException e) {
            AppLog.error(TAG, "Exception thrown trying to subscribe to breaking news push notifications");
            e.printStackTrace();
        }
    }

    public final void subscribeMarketingNews() {
        try {
            checkInitialized();
            // Unlike the other topics, marketing is skipped when its notifier type is blank.
            if(StringUtils.isNotBlank(marketingTopic.getType())) {
                subscribeTopic(marketingTopic.getType());
            }
        } catch (IllegalStateException e) {
            AppLog.error(TAG, "Exception thrown trying to subscribe to marketing push notifications");
            e.printStackTrace();
        }
    }

    /**
     * The unwatch request is sent even when no subscription was recorded for this topic.
     */
    public final void unsubscribeBreakingNews() {
        try {
            checkInitialized();
            sendUnsubscribe(breakingNewsTopic.getType());
        } catch (IllegalStateException e) {
            AppLog.error(TAG, "Exception thrown trying to unsubscribe from breaking news push notifications");
            e.printStackTrace();
        }
    }

    public final void subscribeTopNews() {
        try {
            checkInitialized();
            subscribeTopic(topNewsTopic.getType());
        } catch (IllegalStateException e) {
            AppLog.error(TAG, "Exception thrown trying to subscribe to top news push notifications");
            e.printStackTrace();
        }
    }

    public final void unsubscribeTopNews() {
        try {
            checkInitialized();
            sendUnsubscribe(topNewsTopic.getType());
        } catch (IllegalStateException e) {
            AppLog.error(TAG, "Exception thrown trying to unsubscribe from top news push notifications");
            e.printStackTrace();
        }
    }

    public final void subscribeLocalNews() {
        try {
            checkInitialized();
            subscribeTopic(localNewsTopic.getType());
        } catch (IllegalStateException e) {
            AppLog.error(TAG, "Exception thrown trying to subscribe to local news push notifications");
            e.printStackTrace();
        }
    }

    public final void unsubscribeLocalNews() {
        try {
            checkInitialized();
            sendUnsubscribe(localNewsTopic.getType());
        } catch (IllegalStateException e) {
            AppLog.error(TAG, "Exception thrown trying to unsubscribe from local news push notifications");
            e.printStackTrace();
        }
    }

    /**
     * @param topic the topic for subscription
     */
    private final void subscribeTopic(String topic) {

        // only subscribe if subscription isn't already present
        if ((pushService != null) && (eventType != null) && (topic != null)
                && (!hasSubscription(eventType, topic))) {
            // The pair is added only when SubscribeCallback gets ERR_OK, so a second call before
            // that reply, or after a failed one, sends another watch request.
            sendSubscribe(topic);
        }

    }

    /**
     * @param topic the topic for subscription
     */
    private final void sendSubscribe(String topic) {

        pushService.onWatch(new TopicSubscription(eventType, topic),
                new SubscribeCallback(this, topic));

    }

    /**
     * @param topic the topic to unsubscribe from
     */
    private final void sendUnsubscribe(String topic) {

        // The hasSubscription check is not applied here; the pair leaves the list only when
        // UnsubscribeCallback gets ERR_OK.
        if ((pushService != null) && (eventType != null) && (topic != null)) {

            pushService.onUnwatch(new TopicSubscription(eventType, topic),
                    new UnsubscribeCallback(this, topic));

        }

    }

    /**
     * Checks whether a push client, a config with a sender ID or a sender ID
     * is given.
     */
    public final static boolean isValidSender(PushEventListener pushService,
                                               PushConfig pushConfig, String senderID) {

        // Any one of the three is enough. For example, a null client, a null config and an empty
        // senderID give false, so register throws.
        return pushService != null || (pushConfig != null && StringUtils.isNotBlank(pushConfig.senderId))
                || StringUtils.isNotBlank(senderID);
    }

    /**
     * Checks to see if sender has been properly setup and has a valid topic
     * assignment for breaking news notifications
     */
    public boolean isInitialized() {
        // The breaking news notifier stands in for all four, since register creates them together.
        return pushService != null
                && breakingNewsTopic != null;
    }

    private void checkInitialized() {

        if (!isInitialized()) {
            throw new IllegalStateException(
                    "PushNotifcationManager not initialized before use");
        }

    }

    private PushConfig buildDefaultSenderConfig(String gcmKey) {
        PushEnvironment environment = PushEnvironment.GCM_Product;
        DeliveryMode authType = DeliveryMode.NONE;

        return new PushConfig(environment, gcmKey, authType, false, true);

    }

    /**
     * Because of the else-if chain, a message carrying the keys of several notifiers goes only to
     * the first one in the order breaking, top, local, marketing, and a message matching none is
     * dropped. The null checks let messages that arrive before register pass without being
     * handled.
     */
    void dispatchPush(JSONObject message) {
        if (breakingNewsTopic != null && message.has(breakingNewsTopic.getJsonKey())) {
            AppLog.debug(TAG, "Successfully received GCM push notificaiton for topic: "
                    + breakingNewsTopic.getType());
            breakingNewsTopic.handleNotification(message);
        } else if (topNewsTopic != null && message.has(topNewsTopic.getJsonKey())) {
            AppLog.debug(TAG, "Successfully received GCM push notificaiton for topic: " +
                    topNewsTopic.getType());
            topNewsTopic.handleNotification(message);
        } else if (localNewsTopic != null && message.has(localNewsTopic.getJsonKey())) {
            AppLog.debug(TAG, "Successfully received GCM push notificaiton for topic: "
                    + localNewsTopic.getType());
            localNewsTopic.handleNotification(message);
        } else if (marketingTopic != null && message.has(marketingTopic.getJsonKey())){
            AppLog.debug(TAG, "Successfully received GCM push notificaiton for marketing: "
                    + marketingTopic.getType());
            marketingTopic.handleNotification(message);
        }
    }

    /**
     * Duplicates are not checked here; normally the hasSubscription check in subscribeTopic keeps
     * them out.
     */
    final void addSubscription(String eventType, String topic) {
        subscribedTopics.add(new Pair<String, String>(eventType, topic));
    }

    /**
     * Every matching pair is removed, not only the first; removing through the iterator avoids a
     * ConcurrentModificationException while looping.
     */
    final void removeSubscription(String eventType, String topic) {

        if ((subscribedTopics != null) && (!subscribedTopics.isEmpty())) {

            // go through the list, and remove the topics that we unsubscribed
            // from
            for (Iterator<Pair<String, String>> topicIter = subscribedTopics
                    .iterator(); topicIter.hasNext();) {
                Pair<String, String> topicPair = topicIter.next();

                if ((eventType.equals(topicPair.first))
                        && (topic.equals(topicPair.second))) {
                    topicIter.remove();
                }

            }

        }

    }

    /**
     * Checks to see if a subscription for this eventType and topic exists already
     */
    private boolean hasSubscription(String eventType, String topic) {

        for (Pair<String, String> topicPair : subscribedTopics) {

            if ((eventType.equals(topicPair.first))
                    && (topic.equals(topicPair.second))) {
                return true;
            }
        }

        return false;
    }

    /**
     * Called to determine whether we have the google play services API available with this app
     */
    public static boolean isPlayServicesAvailable(Context context) {
        // A null context returns false without calling Play Services.
        if(context == null) {
            return false;
        }

        int code = GooglePlayServicesUtil.isGooglePlayServicesAvailable(context);
        // Zero is ConnectionResult.SUCCESS; any other code, such as a missing or outdated service,
        // counts as unavailable.
        return code == 0;
    }

    public void registerPushListener() {
        // Add global push listener
        MessageListener listener = new PushMessageListener(this);
        // pushService must already be set by register, since it is used here without a null check.
        pushService.onWatchNotifications(null, listener);
    }

    public void updateHomeDma(String home_dma) {
        // With no client, the request is skipped silently; the tag map sent holds the single
        // "home_dma" entry.
        if (pushService != null) {

            Map<String, String> dmaTag = new HashMap<String, String>();
            dmaTag.put("home_dma", home_dma);

            pushService.onRequestAppToken(dmaTag, new HomeDmaCallback(this));
        }
    }

}
