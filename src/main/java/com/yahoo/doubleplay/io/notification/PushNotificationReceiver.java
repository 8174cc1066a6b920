package com.yahoo.doubleplay.io.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.TaskStackBuilder;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.yahoo.doubleplay.DrawableResources;
import com.yahoo.doubleplay.StringRes;
import com.yahoo.doubleplay.activity.BreakingNewsActivity;
import com.yahoo.doubleplay.activity.SingleNewsActivity;
import com.yahoo.doubleplay.config.ResourceMapper;
import com.yahoo.mobile.client.android.soundpickerlib.c.SoundUtils;
import com.yahoo.mobile.client.android.ymagine.BitmapFactory;
import com.yahoo.mobile.client.share.util.Utils;
import com.yahoo.mobile.common.config.PrefsStore;
import com.yahoo.mobile.common.tracking.StreamAnalytics;
import com.yahoo.mobile.common.util.StringUtils;
import com.yahoo.platform.mobile.tracking.NotificationYwaHelper;
import com.yahoo.platform.mobile.tracking.YwaLogger;

import java.util.Calendar;

/**
 * Turns push broadcasts into a system notification or an in-app local broadcast. The choice
 * depends on isAppVisible.
 */
public class PushNotificationReceiver extends BroadcastReceiver {

    /** The Constant TAG. */
    private static final String tag = PushNotificationReceiver.class.getSimpleName();

    /** The Constant NOTIFICATION_ID_BREAKING_NEWS. */
    private static final int NOTIFICATION_ID_BREAKING_NEWS = 2000;

    /** The Constant NOTIFICATION_ID_MARKETING. */
    private static final int NOTIFICATION_ID_MARKETING = 2005;

    /** Latest hour of the day at which notifications play a sound. */
    private static int soundEndHour = 23;

    /** Earliest hour of the day at which notifications play a sound. */
    private static int soundStartHour = 7;

    /*
     * (non-Javadoc)
     *
     * @see
     * android.content.BroadcastReceiver#onReceive(android.content.Context,
     * android.content.Intent)
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        // Actions that match none of the four constants below are ignored.
        String action = intent.getAction();
        // Let's check which type of notification we have received.
        if (action.equals("com.yahoo.doubleplay.notifications.ACTION_BREAKING_NEWS_NOTIFICATION_RECEIVED")) {
            handleBreakingNews(context, intent);
        } else if (action.equals("com.yahoo.doubleplay.notifications.ACTION_TOP_NEWS_NOTIFICATION_RECEIVED")) {
            handleTopNews(context, intent);
        } else if (action.equals("com.yahoo.doubleplay.notifications.ACTION_LOCAL_NEWS_NOTIFICATION_RECEIVED")) {
            handleLocalNews(context, intent);
        } else if (action.equals("com.yahoo.doubleplay.notifications.ACTION_MARKETING_NOTIFICATION_RECEIVED")) {
            handleMarketingNotification(context, intent);
        }
    }

    private void handleMarketingNotification(Context context, Intent intent) {
        // Marketing messages are never shown while the app is visible, and they are never
        // broadcast in-app.
        if(!isAppVisible() && intent != null) {
            String headline = intent.getStringExtra("com.yahoo.doubleplay.notifications.KEY_MARKETING_MESSAGE_HEADLINE");
            String messageTitle = intent.getStringExtra("com.yahoo.doubleplay.notifications.KEY_MARKETING_MESSAGE_TITLE");
            if(StringUtils.isNotBlank(headline) && StringUtils.isNotBlank(messageTitle)) {
                // messageTitle becomes the notification title and headline becomes its body. Both
                // must be non-blank.
                showGenericNotification(context, messageTitle, headline, null);
            }
        }
    }

    /**
     * Show generic notification.
     *
     * @param context
     *            the context
     * @param notificationTitle
     *            the notification title
     * @param notificationText
     *            the notification text
     * @param intent
     *            the intent
     */
    public void showGenericNotification(Context context, String notificationTitle,
                                        String notificationText, Intent intent) {
        if (intent == null) {
            intent = new Intent();
        }
        // Gives the intent a data URI built from itself. This keeps PendingIntent matching from
        // treating it as the same as another intent.
        intent.setData(Uri.parse(intent.toUri(Intent.URI_INTENT_SCHEME)));

        Bitmap largeIcon = getDefaultLargeIcon(context);
        int smallIcon = getSmallIcon();
        if (context != null) {
            // The fixed ID 2005 means each new marketing notification replaces the previous one. A
            // null targetActivity adds no parent stack.
            postNotification(context, intent, largeIcon, smallIcon, NOTIFICATION_ID_MARKETING,
                    notificationTitle, notificationText, null);
        }
    }

    /**
     * Handle local news notification
     *
     * @param context
     * @param intent
     */
    private void handleLocalNews(Context context, Intent intent) {
        //check to see if user disabled notifications within the app
        if (!PrefsStore.getInstance().getBoolean("LocalNewsNotificationEnabled",
                true)) {
            // The preference defaults to true, so local news is shown unless the user turned it
            // off.
            return;
        }
        String localNewsId = intent.getStringExtra("com.yahoo.doubleplay.notifications.KEY_LOCAL_NEWS_ID");
        String headline = intent.getStringExtra("com.yahoo.doubleplay.notifications.KEY_LOCAL_NEWS_HEADLINE");

        if (!StringUtils.isNotBlank(localNewsId) || !StringUtils.isNotBlank(headline)) {
            // We want to get out of here as soon as possible because we
            // have a bad push:
            // Nothing to do without news id or headline
            return;
        }

        //if we do NOT show system notifications
        if (isAppVisible()) {
            Log.e(tag, "Local news push notification received. Broadcasting top news intent.");
            broadcastTopNews(context, localNewsId);
        } else {
            Log.e(tag, "Local news push notification received. Sending notification to system.");
            // Local news reuses the top news notification, which opens SingleNewsActivity.
            showTopNewsNotification(context, localNewsId, headline);
        }
    }

    /**
     * Handle top news notification.
     *
     * @param context
     *            the context
     * @param intent
     *            the intent
     */
    private void handleTopNews(Context context, Intent intent) {
        //check to see if user disabled notifications within the app
        if (!PrefsStore.getInstance().getBoolean("BreakingNewsEnabled",
                true)) {
            return;
        }

        String topNewsId = intent.getStringExtra("com.yahoo.doubleplay.notifications.KEY_TOP_NEWS_ID");
        String headline = intent.getStringExtra("com.yahoo.doubleplay.notifications.KEY_TOP_NEWS_HEADLINE");

        if (!StringUtils.isNotBlank(topNewsId) || !StringUtils.isNotBlank(headline)) {
            // We want to get out of here as soon as possible because we
            // have a bad push:
            // Nothing to do without news id or headline
            return;
        }

        if (isAppVisible()) {
            // Broadcast Intent for the top news and let the receiving activity to deal with it.
            Log.e(tag, "Top news push notification received. Broadcasting top news intent.");
            // Receivers in this process get the ID under the "TopNewsId" extra.
            broadcastTopNews(context, topNewsId);
        } else {
            Log.e(tag, "Top news push notification received. Sending notification to system.");
            showTopNewsNotification(context, topNewsId, headline);
        }
    }

    private void broadcastTopNews(Context context, String topNewsId) {
        Intent topNewsActionIntent = new Intent("com.yahoo.doubleplay.action.ACTION_TOP_NEWS");
        topNewsActionIntent.putExtra("TopNewsId", topNewsId);
        LocalBroadcastManager.getInstance(context).sendBroadcast(topNewsActionIntent);
    }

    /**
     * Show top news notification.
     * @param context the context
     * @param topNewsId the top news id
     * @param headline the title to display
     */
    public void showTopNewsNotification(Context context, String topNewsId, String headline) {
        showNewsNotification(context, SingleNewsActivity.class, getDefaultLargeIcon(context),
                getSmallIcon(), topNewsId, headline);
    }

    /**
     * Show news notification.
     *
     * @param context
     *            the context
     * @param targetActivity
     *            the target activity
     * @param largeIcon
     *            the large icon
     * @param smallIcon
     *            the small icon
     * @param newsId
     *            the news id
     * @param headline
     *            the headline
     */
    public void showNewsNotification(Context context, Class<?> targetActivity,
                                     Bitmap largeIcon, int smallIcon, String newsId, String headline) {

        Intent intent = new Intent(context, targetActivity);
        // "TopNewsId" and a fixed "CATEGORY" are what SingleNewsActivity receives.
        intent.putExtras(createNewsBundle(newsId));

        // This thwarts Android's attempt to optimize-out 'duplicate'
        // intents when creating the PendingIntent for the notification.
        intent.setData(Uri.parse(intent.toUri(Intent.URI_INTENT_SCHEME)));

        if (context != null) {
            String contextTitle = context.getResources()
                    .getString(ResourceMapper.getInstance().getTitleResId(3));
            // The ID comes from newsId.hashCode(). The same story replaces its own notification,
            // while different stories normally stack. Unequal IDs with equal hashes would replace
            // each other.
            postNotification(context, intent, largeIcon, smallIcon, newsId.hashCode(),
                    contextTitle, headline, targetActivity);
        }
    }

    /**
     * Creates the bundle for news.
     *
     * @param newsId
     *            the news id
     * @return the bundle
     */
    public Bundle createNewsBundle(String newsId) {
        Bundle bundle = new Bundle();
        bundle.putString("TopNewsId", newsId);
        bundle.putString("CATEGORY", "gondor_homerun_news");
        return bundle;
    }

    /**
     * Handle breaking news.
     *
     * @param context
     *            the context
     * @param intent
     *            the intent
     */
    public void handleBreakingNews(Context context, Intent intent) {
        // check to see if user disabled notifications within the app
        if (!PrefsStore.getInstance().getBoolean("BreakingNewsEnabled",
                true)) {
            return;
        }

        String breakingNewsId = intent
                .getStringExtra("com.yahoo.doubleplay.notifications.KEY_BREAKING_NEWS_ID");
        String breakingNewsHeadline = intent
                .getStringExtra("com.yahoo.doubleplay.notifications.KEY_BREAKING_NEWS_HEADLINE");
        if (Utils.isEmptyString(breakingNewsId)
                || Utils.isEmptyString(breakingNewsHeadline)) {
            // We want to get out of here as soon as possible because we
            // have a bad push:
            // Nothing to do without news id or headline
            return;
        }

        // Breaking news goes to the tray only when the app is not visible. Otherwise it is
        // broadcast in-app with the "BreakingNewsId" extra.
        if (!shouldShowSystemNotification()) {
            Log.e(tag, "Breaking news push notification received. Broadcasting breaking news intent.");
            broadcastBreakingNews(context, breakingNewsId);
        } else {
            Log.e(tag, "Breaking news push notification received. Sending notification to system.");
            showBreakingNewsNotification(context, breakingNewsId, breakingNewsHeadline);
        }
    }

    /**
     * @return true if breaking news should show up in the notification tray, not just in-app
     */
    public boolean shouldShowSystemNotification() {
        return !isAppVisible();
    }

    public void showBreakingNewsNotification(final Context context,
                                             final String breakingNewsId, String breakingNewsHeadline) {
        Bitmap largeIcon = getDefaultLargeIcon(context);
        int smallIcon = getSmallIcon();

        Bundle bundle = new Bundle();
        // Passed through showActivityNotification, which adds its own keys to this same bundle.
        bundle.putBoolean("GO_TO_TUMBLR_VIEW", true);
        Log.e(tag, "buildBreakingNewsNotification with GO_TO_TUMBLR_VIEW set to TRUE");
        showActivityNotification(context, BreakingNewsActivity.class, largeIcon, smallIcon,
                breakingNewsId, breakingNewsHeadline, bundle);
    }

    public void broadcastBreakingNews(Context context, String breakingNewsId) {
        Intent breakingNewsActionIntent = new Intent("com.yahoo.doubleplay.action.ACTION_NEWS_NOTIFICATION");
        breakingNewsActionIntent.putExtra("BreakingNewsId", breakingNewsId);
        LocalBroadcastManager.getInstance(context).sendBroadcast(breakingNewsActionIntent);
    }

    /**
     * Show activity notification.
     *
     * @param context
     *            the context
     * @param targetActivity
     *            the target activity
     * @param largeIcon
     *            the large icon
     * @param smallIcon
     *            the small icon
     * @param idKey
     *            the id key
     * @param headline
     *            the headline
     * @param bundle
     *            the bundle
     */
    public void showActivityNotification(Context context, Class<?> targetActivity,
                                         Bitmap largeIcon, int smallIcon, String idKey, String headline, Bundle bundle) {

        Intent intent = new Intent(context, targetActivity);

        // A null bundle is allowed. "GET_BREAKING_NEWS" and "key_uuid" are always set, overwriting
        // any caller values.
        if (bundle == null) {
            bundle = new Bundle();
        }
        bundle.putBoolean("GET_BREAKING_NEWS", true);
        bundle.putString("key_uuid", idKey);

        intent.putExtras(bundle);
        if (context != null) {
            // The fixed ID 2000 keeps at most one breaking news notification in the tray. Each new
            // one replaces the last.
            postNotification(context, intent, largeIcon, smallIcon,
                    NOTIFICATION_ID_BREAKING_NEWS,
                    context.getResources().getString(StringRes.dpsdk_breaking_news_notification_title), headline,
                    targetActivity);
        }
    }

    /**
     * post notification.
     *
     * @param context
     *            the context
     * @param intent
     *            the intent
     * @param largeIcon
     *            the large icon
     * @param smallIcon
     *            the small icon
     * @param notificationId
     *            the notification id
     * @param notificationTitle
     *            the notification title
     * @param notificationText
     *            the notification text
     * @param targetActivity
     *            the target activity class
     */
    public void postNotification(Context context, Intent intent, Bitmap largeIcon, int smallIcon,
                                 int notificationId, String notificationTitle, String notificationText,
                                 Class<?> targetActivity) {

        TaskStackBuilder taskStackBuilder = TaskStackBuilder.create(context);
        // With no target activity, the stack holds only the intent, so Back leaves the app.
        if (targetActivity != null) {
            // the back stack for the Intent (if every going backwards)
            taskStackBuilder.addParentStack(targetActivity);
        }
        taskStackBuilder.addNextIntent(intent);

        // Attach the receive event to the intent for cases where we handle the
        // display of the notification for the application.
        NotificationYwaHelper.putExtraForReceiveEvent(intent,
                StreamAnalytics.createEvent(notificationText, Integer.toString(notificationId)));

        // Request code 0 with FLAG_CANCEL_CURRENT cancels any earlier matching PendingIntent.
        // Intents without a distinct data URI, such as those from showActivityNotification, leave
        // older notifications of that activity with a cancelled tap action.
        PendingIntent resultPendingIntent = taskStackBuilder.getPendingIntent(
                0, PendingIntent.FLAG_CANCEL_CURRENT);

        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(
                context)
                .setSmallIcon(smallIcon)
                .setContentTitle(notificationTitle)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(notificationText))
                .setContentText(notificationText).setAutoCancel(true);

        // The large icon is only set before Lollipop.
        if ((Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP)) {
            mBuilder.setLargeIcon(largeIcon);
        }

        mBuilder.setContentIntent(resultPendingIntent);

        // Add sound to notification
        if (isWithinSoundHours()) {
            mBuilder.setSound(Uri.parse(getSoundUri()));
        }

        // Vibration defaults to on when the preference is unset.
        if (isVibrationEnabled()) {
            mBuilder.setDefaults(Notification.DEFAULT_VIBRATE);
        }

        NotificationManager mNotificationManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
            // Posting with an ID that is already shown replaces that notification.
            mNotificationManager.notify(notificationId, mBuilder.build());

        // Report the notification receipt after it has been displayed.
        YwaLogger.logReceiveEvent(StreamAnalytics.createEvent(notificationText, Integer.toString(notificationId)));
    }

    /**
     * Returns the default large icon.
     * @param context the context
     * @return the large icon
     */
    public Bitmap getDefaultLargeIcon(Context context) {
        // The bitmap is decoded again on every call.
        return  BitmapFactory.decodeResource(context.getResources(), DrawableResources.icn_yahoo_default);
    }

    /**
     * Returns the default small icon.
     *
     * @return the small icon
     */
    public int getSmallIcon() {
        return DrawableResources.icn_small_yahoo_default;
    }

    /**
     * System notifications are only shown when the app is not in the
     * foreground. Override this to get the desired behavior.
     *
     * @return whether the app is currently in the foreground
     */
    protected boolean isAppVisible() {
        // The base class always returns false. As a result, system notifications are always posted
        // and in-app broadcasts never happen unless a subclass overrides this.
        return false;
    }

    /**
     * Is within sound hours.
     *
     * @return true, if is within sound hours
     */
    public boolean isWithinSoundHours() {
        long milliSeconds = System.currentTimeMillis();

        Calendar mCalendar = Calendar.getInstance();
        mCalendar.setTimeInMillis(milliSeconds);

        // The hour is 0–23 in the device's default time zone. For example, at 06:30 the hour is 6,
        // which is below 7, so the notification is silent.
        int hour = mCalendar.getTime().getHours();
        return (hour <= soundEndHour
                && hour >= soundStartHour && !getSoundUri().equalsIgnoreCase("no.sound"));
    }

    /**
     * Gets the sound uri.
     *
     * @return the sound uri
     */
    public String getSoundUri() {
        // Falls back to SoundUtils.newmailSoundUri when the user has not picked a sound.
        return PrefsStore.getInstance().getString("BreakingNewsSound",
                SoundUtils.newmailSoundUri);
    }

    /**
     * Returns boolean value specifying whether vibration is enabled for breaking news.
     * @return enabled or disabled
     */
    public boolean isVibrationEnabled() {
        return PrefsStore.getInstance().getBoolean("BreakingNewsVibrationEnable", true);
    }
}
