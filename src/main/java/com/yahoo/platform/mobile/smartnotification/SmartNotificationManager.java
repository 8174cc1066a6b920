/*
 * Central coordinator of the smart-notification pipeline, and the shared state that every task and
 * callback reaches back into. A payload enters through handleNotification, is saved in the
 * notification store, then passes the dispatcher's pre-handle step and the storage strategy's
 * process step; each answer returns through a callback that posts a task, and a time-based result
 * ends in an alarm. Later, triggerNotifications reloads stored records and asks the dispatcher
 * whether to post them, and the record is removed after postNotification may have shown it. Every
 * step after the first runs as a posted task rather than inside a callback.
 */
package com.yahoo.platform.mobile.smartnotification;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

import com.yahoo.platform.mobile.logging.Logger;
import com.yahoo.platform.mobile.crt.DomainObject;
import com.yahoo.platform.mobile.crt.service.push.ResourceIds;

import org.json.JSONException;
import org.json.JSONObject;

public class SmartNotificationManager extends DomainObject {
    
    static final String LOG_TAG = "YSmartNotificationManager";
    
    /**
     * Process-wide single instance, created lazily by getInstance.
     */
    private static SmartNotificationManager instance;
    
    private Context context;
    /**
     * Not final, so same-package code can swap the default dispatcher or storage strategy after
     * construction.
     */
    NotificationDispatcher notificationDispatcher;
    ManagerCallback storage;
    private final PreHandleCallback preHandleCallback;
    final PostHandleCallback postHandleCallback;
    final ProcessCallback processCallback;
    /**
     * Persistence shared by all tasks: save returns the id, and every later step looks records up,
     * updates them or deletes them by that id.
     */
    final NotificationStore notificationStore;
    
    public synchronized static SmartNotificationManager getInstance(Context context) {        
        if (instance == null) {
            // Keeps the application context, so the singleton never holds on to the Activity or
            // Service that first asked; synchronized ensures that concurrent first calls build
            // only one instance.
            instance = new SmartNotificationManager(context.getApplicationContext());
        }        
        return instance;
    }
    
    private SmartNotificationManager(Context context) {
        this.context = context;
        this.notificationDispatcher = new DefaultNotificationDispatcher();
        this.storage = new DefaultStorageStrategy();
        this.preHandleCallback = new PreHandleCallbackImpl(this);
        this.postHandleCallback = new PostHandleCallbackImpl(this);
        this.processCallback = new ProcessCallbackImpl(this);
        this.notificationStore = new SqlNotificationStore(context);
    }
    
    public static boolean isSmartNotification(JSONObject json) {
        // A payload qualifies only when both meta.smart and spsh.alert.body can be read as
        // strings; a null json short-circuits before either lookup.
        boolean ifSmartNotification = (json != null) && 
                (getSmartInfo(json) != null) && (getAlertBody(json) != null);
        if (Logger.logLevel <= 3) {
            Logger.debug(LOG_TAG, "isSmartNotification(), " + ifSmartNotification);
        }
        return ifSmartNotification;
    }
    
    private static String getSmartInfo(JSONObject json) {
        String info = null;
        try {
            // Any missing object or key raises JSONException, which is logged at debug level and
            // turns into a null result.
            JSONObject meta = json.getJSONObject("meta");
            info = meta.getString("smart");
        } catch (JSONException e) {
            if (Logger.logLevel <= 3) {
                Logger.debug(LOG_TAG, "getSmartNotificationInfo(), " + "JSONException");
            }
        }
        return info;
    }
    
    private static String getAlertBody(JSONObject json) {
        String body = null;
        try {
            // Same null-on-error contract as getSmartInfo, walking spsh, then alert, then body.
            JSONObject spsh = json.getJSONObject("spsh");
            JSONObject alert = spsh.getJSONObject("alert");
            body = alert.getString("body");
        } catch (JSONException e) {
            if (Logger.logLevel <= 3) {
                Logger.debug(LOG_TAG, "getSmartNotificationAlertBody(), " + "JSONException");
            }
        }
        return body;
    }
    
    public void handleNotification(JSONObject payload) {
        // Only posts the work; storing and dispatch happen when the ManageNotificationTask
        // executes.
        post(new ManageNotificationTask(this, this, new Object[0], payload));
    }
    
    final void manageSmartNotification(JSONObject payload) {
        long id = notificationStore.save(payload);
        // An id of 0 or below is treated as a failed save, and the payload is then not dispatched
        // at all.
        if (id > 0) {
            if (Logger.logLevel <= 3) {
                Logger.debug(LOG_TAG, "doManageSmartNotification(), stored the notification, notification ID is " + id);
            }
            SmartNotification notification = new SmartNotification(id, payload);
            // dispatch notification to other entity
            notificationDispatcher.dispatch(notification, preHandleCallback);
        } else {
            if (Logger.logLevel <= 5) {
                Logger.warn(LOG_TAG, "doManageSmartNotification(), failed to store the notification");
            }
        }
    }
    
    void scheduleAlarm(long notificationID, long time) {        
        // The action is set to the id so that each notification gets a distinct intent under
        // Intent.filterEquals; with the shared request code 0, equal intents would map to the same
        // PendingIntent, and a new alarm would replace the previous one.
        Intent intent = new Intent(context, AlarmReceiver.class)
                .setAction(String.valueOf(notificationID)).putExtra("notificationID", notificationID);
        PendingIntent sender = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_IMMUTABLE);
        AlarmManager alarmManager = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.set(AlarmManager.RTC_WAKEUP, time, sender);
    }
    
    void triggerNotifications(long... ids) {
        post(new TriggerNotificationTask(this, this, new Object[0], ids));        
    }
    
    void postNotification(SmartNotification notification) {
        String packageName = context.getPackageName();
        // Tapping the notification opens the app's launch activity; with request code 0 and
        // FLAG_UPDATE_CURRENT, every posted notification shares one PendingIntent.
        Intent i = context.getPackageManager().getLaunchIntentForPackage(packageName);
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0, i,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        // The body is read again from the stored payload; if it is absent, a fixed text is used
        // for both the ticker and the title.
        String body = getAlertBody(notification.getPayload());
        if (body == null) {
            if (Logger.logLevel <= 5) {
                Logger.warn(LOG_TAG, "postSmartNotification(), null alert body");
            }
            body = "smart notificaiton";
        }
        Notification systemNotification = new NotificationCompat.Builder(context)
                .setTicker(body)
                .setContentTitle(body)
                .setSmallIcon(ResourceIds.ic_launcher)
                .setContentIntent(contentIntent)        
                .setAutoCancel(true)
                .build();

        NotificationManager notificationManager =
            (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);            
        // The long id is narrowed to int for the system id, so reposting the same stored id
        // replaces the existing system notification instead of adding a new one.
        notificationManager.notify((int) notification.getId(), systemNotification);
    }
    
    /**
     * Returns whatever the store reports for the deletion; the tasks here ignore that value.
     */
    boolean removeFromStorage(long id) {
        if (Logger.logLevel <= 3) {
            Logger.debug(LOG_TAG, "removeNotificationFromStorage(), remove the notification, notification ID is " + id);
        }
        return notificationStore.remove(id);
    }
}
