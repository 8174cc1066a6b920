/*
 * Manages flight status push for the signed-in account. It watches the YahooCards FlightStatus
 * topic and retries failed watch or unwatch calls through SubscribeCallback and
 * UnsubscribeCallback, which share retryCount. It unwatches when AccountRemovedReceiver fires.
 * Incoming pushes reach the static FlightStatusListener, which calls back here for per-user
 * preferences, the current yid and notification display. A static map keyed by airline code plus
 * flight number gives each flight one notification id and an update count. Construction registers
 * the receiver and calls start.
 */
package com.yahoo.android.cards.onepush;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;

import com.yahoo.android.cards.CardResourceIds;
import com.yahoo.android.cards.DrawableResources;
import com.yahoo.android.cards.fetch.CardManager;
import com.yahoo.android.cards.util.Logger;
import com.yahoo.mobile.client.share.account.AccountProvider;
import com.yahoo.mobile.client.share.account.AccountSessionApi;
import com.yahoo.mobile.client.share.account.SsoAccountManager;
import com.yahoo.mobile.client.share.accountmanager.AccountConstants;
import com.yahoo.mobile.client.share.app.AppBase;
import com.yahoo.platform.mobile.crt.service.push.DeliveryMode;
import com.yahoo.platform.mobile.crt.service.push.PushEnvironment;
import com.yahoo.platform.mobile.crt.service.push.MessageListener;
import com.yahoo.platform.mobile.crt.service.push.PushClientFactory;
import com.yahoo.platform.mobile.crt.service.push.PushConfig;
import com.yahoo.platform.mobile.crt.service.push.PushEventListener;
import com.yahoo.platform.mobile.crt.service.push.UserSubscription;
import com.yahoo.platform.mobile.tracking.NotificationYwaHelper;
import com.yahoo.platform.mobile.tracking.YwaNotificationParams;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class FlightStatusNotifier {

    /**
     * Last notification id handed out. Ids are pre-incremented, so the first flight gets 50001;
     * cancelAll resets the counter.
     */
    private static int nextNotificationId = 50000;

    /**
     * Static, so ids and counts are shared by every notifier and by FlightStatusListener. A key is
     * the airline code directly followed by the flight number, so "AA" and "100" give "AA100".
     */
    final static Map<String, NotificationEntry> activeNotifications = new HashMap<String, NotificationEntry>();

    /**
     * Cards deep-link scheme for each listed host package; any other package opens its launch
     * intent instead.
     */
    private static final Map<String, String> deeplinkByPackage = new HashMap<String, String>();

    /**
     * Push client from PushClientFactory, replaced on each start. It stays null until start runs
     * with notifications enabled.
     */
    PushEventListener topicSubscription;

    Context context;

    /**
     * Attempts left for the current subscribe or unsubscribe sequence. It is set to 3 before each
     * sequence and zeroed on success.
     */
    int retryCount;

    private PushConfig pushConfig;

    /**
     * Static and created once, so every instance watches with the same listener, bound to the
     * notifier that created it.
     */
    protected static MessageListener pushClient;

    /**
     * Reads yid from the payload's meta object, and returns an empty string when the payload is
     * null or has no meta key.
     */
    String getYid(JSONObject jsonObject) {
        String yid = "";
        if (jsonObject != null && jsonObject.has("meta")) {
            final JSONObject metaObject = jsonObject.optJSONObject("meta");
            yid = metaObject.optString("yid");
        }
        return yid;
    }

    private void initDeeplinkMap() {
        deeplinkByPackage.put("com.yahoo.android.cards.testapp", "cardstestapp://cards/");
        deeplinkByPackage.put("com.yahoo.mobile.client.android.mail", "ymail://cards/");
        deeplinkByPackage.put("com.yahoo.mobile.client.android.yahoo", "yhomerun://cards/");
    }

    public FlightStatusNotifier(Context context, PushConfig pushConfig) {
        this.context = context.getApplicationContext();
        initDeeplinkMap();

        // With no config given, the environment comes from the USE_STAGING_FOR_ONEPUSH app flag
        // (Stage when true, Product otherwise), with DeliveryMode.NONE.
        if (pushConfig == null) {
            boolean usingStaging = AppBase.getBoolean("USE_STAGING_FOR_ONEPUSH");
            PushEnvironment environment = usingStaging ? PushEnvironment.Stage : PushEnvironment.Product;
            pushConfig = new PushConfig(environment, null, DeliveryMode.NONE, true, true);
        }
        this.pushConfig = pushConfig;

        // listen for whenever an account is removed so we can stop app notifications
        AccountRemovedReceiver removeReceiver = new AccountRemovedReceiver(this);
        IntentFilter filter = new IntentFilter("com.yahoo.android.account.removed");
        // Only broadcasts from senders that hold the shared Yahoo app permission reach the
        // receiver.
        this.context.registerReceiver(removeReceiver, filter, AccountConstants.amongYahooAppPermission, null);

        start();
    }

    /**
     * Sends an unwatch for the given yid's FlightStatus topic and then stops delivery to
     * pushClient. It uses that account's cookie header when the account exists and keeps the fixed
     * default cookie otherwise. It does nothing when yid is null or start has not yet created a
     * client.
     */
    final void unsubscribeFlightStatus(String yid) {
        Logger.logInfo("OnePush", "Unsubscribing from flight status");

        AccountProvider ssoAccountManager = SsoAccountManager.getInstance(context);
        String cookie = "NON-NULL";
        AccountSessionApi accountSessionApi = yid != null ? ssoAccountManager.getAccount(yid) : null;
        if (accountSessionApi != null) {
            cookie = accountSessionApi.getCookieHeader();
        }
        if (topicSubscription != null && yid != null) {
            UserSubscription userSubscription = new UserSubscription("YahooCards", cookie, yid, "FlightStatus");
            topicSubscription.onUnwatch(userSubscription, new UnsubscribeCallback(this, yid));

            topicSubscription.onNotificationsUnwatched(pushClient);
        }
    }

    /**
     * Watches FlightStatus for the session account using its cookie and yid, and starts
     * notification delivery. Nothing is sent when there is no session or the cookie or yid is
     * null. It relies on start having set topicSubscription first.
     */
    final void subscribeFlightStatus() {
        Logger.logInfo("OnePush", "subscribeFlightStatusTopic");
        AccountProvider ssoAccountManager = SsoAccountManager.getInstance(context.getApplicationContext());
        String sessionId = ssoAccountManager.getSessionId();
        if (sessionId != null) {
            AccountSessionApi accountSessionApi = ssoAccountManager.getAccount(sessionId);
            String cookie = accountSessionApi.getCookieHeader();
            String yid = accountSessionApi.getYid();
            Logger.logInfo("OnePush", yid);
            if (cookie != null && yid != null) {
                UserSubscription userSubscription = new UserSubscription("YahooCards",
                        cookie, yid, "FlightStatus");
                topicSubscription.onWatch(userSubscription, new SubscribeCallback(this));
                topicSubscription.onWatchNotifications(null, pushClient);
                Logger.logInfo("OnePush", "watching for notifications");
            }
        }
    }

    /**
     * Returns the yid of the current session account, or an empty string when there is no session.
     * It serves as the suffix of the per-user preference keys.
     */
    final String getCurrentYid() {
        String currentAccount = SsoAccountManager.getInstance(context).getSessionId();
        if (currentAccount != null) {
            currentAccount = SsoAccountManager.getInstance(context).getAccount(currentAccount).getYid();
        } else {
            currentAccount = "";
        }
        return currentAccount;
    }

    public boolean shouldVibrate(String userId) {
        final String shouldVibratePrefKey = "yahoocards.card_vibrate_on_notification_for_user" + userId;
        final SharedPreferences prefs = CardManager.getInstance().getPrefs();
        final boolean shouldVibrate = prefs.getBoolean(shouldVibratePrefKey, true);
        return shouldVibrate;
    }

    public boolean isNotificationEnabled(String userId) {
        final String enableNotificationPrefKey = "yahoocards.card_enable_notification_for_user" + userId;
        final SharedPreferences prefs = CardManager.getInstance().getPrefs();
        final boolean isEnabled = prefs.getBoolean(enableNotificationPrefKey, true);
        return isEnabled;
    }

    /**
     * Returns null when no sound was saved for the user, and showFlightNotification then sets no
     * sound.
     */
    public Uri getNotificationSound(String userId) {
        Uri soundUri = null;
        final String notificationSoundPrefKey = "yahoocards.card_notification_sound_for_user" + userId;
        final SharedPreferences prefs = CardManager.getInstance().getPrefs();
        final String soundPrefStr = prefs.getString(notificationSoundPrefKey, null);
        if (soundPrefStr != null) {
            soundUri = Uri.parse(soundPrefStr);
        }
        return soundUri;
    }

    /**
     * Does nothing while notifications are disabled for the current user. Otherwise it detaches
     * the old client from pushClient, takes a fresh client, resets the budget to three attempts
     * and subscribes.
     */
    public void start() {
        String userId = getCurrentYid();
        if (isNotificationEnabled(userId)) {
            if (topicSubscription != null) {
                topicSubscription.onNotificationsUnwatched(pushClient);
            }
            topicSubscription = PushClientFactory.getInstance(context, pushConfig);

            if (pushClient == null) {
                pushClient = new FlightStatusListener(this);
            }
            retryCount = 3;
            subscribeFlightStatus();
        }
    }

    /**
     * On the first update for a flight it creates an entry with the next id and a count of 1;
     * later updates bump the count. The key keeps its id until cancelNotification or cancelAll.
     */
    final NotificationEntry getOrCreateEntry(String airlineCode, String flightNumber) {
        String key = airlineCode + flightNumber;
        NotificationEntry entry = activeNotifications.get(key);

        if (entry == null) {
            entry = new NotificationEntry(this, ++nextNotificationId, 1);
            activeNotifications.put(key, entry);
        } else {
            entry.count += 1;
        }

        return entry;
    }

    /**
     * Builds and posts the notification for one flight update. The ticker and title come from
     * card_flight_status_update and the body from alert-body. A tap opens the cards FlightStatus
     * deep link, or the app's launch screen for unlisted packages.
     */
    public void showFlightNotification(JSONObject jsonObject) {
        String ticker = context.getString(CardResourceIds.card_flight_status_update);
        String contentText = jsonObject.optString("alert-body");

        String cardsDeeplinkForThisApp = deeplinkByPackage.get(context.getPackageName());
        Intent deeplinkIntent = null;
        Logger.logInfo("OnePush", "cardsDeeplinkForThisApp " + cardsDeeplinkForThisApp);
        if (cardsDeeplinkForThisApp != null) {
            deeplinkIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(cardsDeeplinkForThisApp + "FlightStatus"));
        } else {
            PackageManager packageManager = context.getPackageManager();
            deeplinkIntent = packageManager.getLaunchIntentForPackage(context.getPackageName());
        }

        YwaNotificationParams ywaNotificationParams = createTrackingInfo();
        NotificationYwaHelper.putExtraForReceiveEvent(deeplinkIntent, ywaNotificationParams);

        // The entry is registered before the PendingIntent is built, because its id serves both as
        // the request code and as the notification id.
        NotificationEntry entry = getOrCreateEntry(jsonObject.optString(
                "airline_code", ""), jsonObject.optString("flight_number",
                ""));

        putFlightExtras(deeplinkIntent, jsonObject);

        // Per-flight request codes keep intents for different flights apart. FLAG_UPDATE_CURRENT
        // swaps in the newest extras when the same flight updates again.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, entry.notificationId,
                deeplinkIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);

        int notificationIconResId = CardManager.getInstance().getNotificationIconResId();
        if (notificationIconResId == -1) {
            notificationIconResId = DrawableResources.flight_splash_icon;
        }

        builder.setTicker(ticker)
                .setSmallIcon(notificationIconResId)
                .setContentTitle(ticker)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true)
                .setContentText(contentText);

        Resources res = context.getResources();
        Bitmap bitmap = ((BitmapDrawable)res.getDrawable(DrawableResources.icn_cards_notification_big)).getBitmap();
        if (bitmap != null) {
            builder.setLargeIcon(bitmap);
        }

        final String userId = getCurrentYid();
        final Uri notificationSoundUri = getNotificationSound(userId);
        if (notificationSoundUri != null) {
            builder.setSound(notificationSoundUri);
        }
        // Vibration needs both the VIBRATE permission and the user's preference. The pattern waits
        // 0 ms, then vibrates for 1000 ms.
        if (context.checkCallingOrSelfPermission(android.Manifest.permission.VIBRATE) == PackageManager.PERMISSION_GRANTED) {
            if (shouldVibrate(userId)) {
                builder.setVibrate(new long[]{0, 1000});
            }
        }
        Notification notification = builder.build();

        NotificationManager notificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Posting with the flight's id replaces any earlier notification for that flight instead
        // of adding another.
        notificationManager.notify(entry.notificationId, notification);
    }

    private void putFlightExtras(Intent intent, JSONObject jsonObject) {
        intent.putExtra("airline_code", jsonObject.optString("airline_code"));
        intent.putExtra("flight_number", jsonObject.optString("flight_number"));
        final String yid = getYid(jsonObject);
        intent.putExtra("yid", yid);
    }

    /**
     * Removing the entry means the next update for this flight gets a fresh id and a count of 1.
     * Untracked flights are ignored.
     */
    public void cancelNotification(String airlineCode, String flightNumber) {
        NotificationManager notificationManager = (NotificationManager)context
                .getSystemService(Context.NOTIFICATION_SERVICE);

        String key = airlineCode + flightNumber;
        NotificationEntry entry = activeNotifications.get(key);
        if (entry != null) {
            notificationManager.cancel(entry.notificationId);
            activeNotifications.remove(key);
        }
    }

    /**
     * Cancels every notification this app has posted, empties the map, and restarts ids so the
     * next flight gets 50001.
     */
    public void cancelAll() {
        NotificationManager notificationManager = (NotificationManager)context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancelAll();

        activeNotifications.clear();
        nextNotificationId = 50000;
    }

    /**
     * Builds the tracking parameters used both by the receive event logged on arrival and by the
     * extras on the notification's intent.
     */
    final YwaNotificationParams createTrackingInfo() {
        String ticker = context.getString(CardResourceIds.card_flight_status_update);
        YwaNotificationParams ywaNotificationParams = new YwaNotificationParams();
        ywaNotificationParams.setContentTitle(ticker)
                .setTopic("FlightStatus");
        return ywaNotificationParams;
    }
}
