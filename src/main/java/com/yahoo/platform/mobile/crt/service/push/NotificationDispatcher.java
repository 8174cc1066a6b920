/*
 * Keeps listener registrations keyed by subscription and routes each incoming notification to the
 * matching ones. onNotification records the arrival time and hands smart notifications to their
 * own manager. For other notifications it reads topic, yid and message id from the payload's meta
 * object, gathers the global watchers plus the entries of the first subscription matching that
 * topic and yid, and posts one NotificationCallbackTask per entry to its looper. The wake-lock id
 * travels with the notification: the callback task with the last index releases it, or
 * onNotification does when nothing is dispatched. Subclasses supply how a bundle becomes payload
 * JSON, message text and info.
 */
package com.yahoo.platform.mobile.crt.service.push;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import com.yahoo.platform.mobile.logging.Logger;
import com.yahoo.platform.mobile.smartnotification.SmartNotificationManager;

abstract class NotificationDispatcher {
    /**
     * The null key holds global watchers that receive every non-smart notification; other keys are
     * matched against a notification's yid and topic.
     */
    private HashMap<Subscription,ArrayList<CallbackEntry>> listeners = new HashMap<>();

    protected Context context;

    NotificationDispatcher(Context context) {
        this.context = context;
    }

    public boolean watchNotifications(List<String> topics, MessageListener callback, Looper looper) {
        //dispatcher will solely rely on subscription.
        if(topics == null) {
            // Only the null-topics form registers anything, and it registers a global watcher
            // under the null key.
            return addCallback(null, callback, looper);
        } else {
            if(Logger.logLevel <= 5) {
                Logger.warn("PubImplBase", "Calling this API with non-null topics does not take effect now. Use" +
                        " RTIPush.watchNotificationsBySubscription API to watch specific Subscription");
            }
            return false;
        }
    }

    /**
     * Compares both fields by identity, so the same listener with a different looper is a separate
     * entry. A null looper and an explicit main looper also count as separate entries.
     */
    private static boolean containsCallback(ArrayList<CallbackEntry> callbacks, CallbackEntry newObj) {
        for (CallbackEntry obj : callbacks) {
            if (obj.listener == newObj.listener && obj.looper == newObj.looper) {
                return true;
            }
        }

        return false;
    }

    /**
     * Removes every entry of this listener under every subscription, whatever its looper, and
     * returns how many were removed; for example, a listener watching globally with two loopers
     * gives 2.
     */
    public int stopWatchNotifications(MessageListener listener) {
        int count = 0;

        for (Iterator<Map.Entry<Subscription,ArrayList<CallbackEntry>>> it = listeners.entrySet()
                .iterator(); it.hasNext(); ) {
            ArrayList<CallbackEntry> entries = it.next().getValue();

            for (Iterator<CallbackEntry> it1 = entries.iterator(); it1.hasNext(); ) {
                CallbackEntry entry = it1.next();
                if (entry.listener == listener) {
                    it1.remove();
                    ++count;
                }
            }

            // Empty lists are dropped so the map keeps no keys with nothing to notify.
            if (entries.isEmpty()) {
                it.remove();
            }
        }

        if(Logger.logLevel <= 3) {
            Logger.debug("PubImplBase", "stopWatchNotifications, number of listener is " + count);
        }

        return count;
    }

    /**
     * Creates the list for a subscription on first use and returns false without adding when an
     * identical listener and looper pair is already there.
     */
    private boolean addCallback(Subscription subscription, MessageListener listener, Looper looper) {
        ArrayList<CallbackEntry> entries = listeners.get(subscription);

        if (entries == null) {
            entries = new ArrayList<>();
            listeners.put(subscription, entries);
        }
        CallbackEntry newCallback = new CallbackEntry(listener, looper);
        if (!containsCallback(entries, newCallback)) {
            entries.add(newCallback);
            if(Logger.logLevel <= 4) {
                Logger.info("PubImplBase", "register callback for Subscription " + subscription);
            }
            return true;
        } else {
            if(Logger.logLevel <= 4) {
                Logger.info("PubImplBase", "do not register callback that is already registered for Subscription " +
                        subscription);
            }
            return false;
        }
    }

    private void invokeCallbacks(ArrayList<CallbackEntry> callbacks, String topic, String mid,
                                 JSONObject info, int wakeLockId) {
        // callbacks is a fresh list built by findCallbacks, so its size stays fixed while the
        // posted tasks compare their index with it.
        for (int i = 0; i < callbacks.size(); ++i) {
            CallbackEntry entry = callbacks.get(i);
            if (entry.listener != null) {
                Looper looper = entry.looper == null ? context.getMainLooper() : entry.looper;
                Handler handler = new Handler(looper);
                handler.post(new NotificationCallbackTask(this, entry, topic, mid, info, i, callbacks,
                        wakeLockId));
            }
        }
    }

    void onNotification(Bundle bundle, int wakeLockId) {
        JSONObject payloadJson = toPayloadJson(bundle);

        if(Logger.logLevel <= 3) {
            Logger.debug("PubImplBase", "onNotification(), payload JSON is " + payloadJson);
        }

        // The arrival time is saved for every notification, smart ones included, before any
        // dispatch.
        PushPreferences preferences = PushPreferences.getInstance(context);
        preferences.saveLastNotificationTime(System.currentTimeMillis());

        boolean dispatched = false;
        //smart notifications are handled separately and are not dispatched to callbacks.
        if(SmartNotificationManager.isSmartNotification(payloadJson)) {
            // Smart notifications leave dispatched false, so the wake lock is released below.
            SmartNotificationManager.getInstance(context).handleNotification(payloadJson);
        } else {
            String msg = getPayloadMessage(bundle);
            if(Logger.logLevel <= 3) {
                Logger.debug("PubImplBase", "onNotification(), payload msg is " + msg);
            }

            // Each of these is null when the payload lacks a meta object or that key.
            String topic = getTopic(payloadJson);
            String yid = getYid(payloadJson);
            JSONObject payloadInfo = getPayloadInfo(payloadJson);

            if(Logger.logLevel <= 3) {
                Logger.debug("PubImplBase", "onNotification(), topic is " + topic + ", yid is " + yid + ", info is " + payloadInfo);
            }
            final ArrayList<CallbackEntry> matchedEntries = findCallbacks(topic, yid);
            if (matchedEntries.size() > 0) {
                if(Logger.logLevel <= 3) {
                    Logger.debug("PubImplBase", "onNotification(), find " + matchedEntries.size() + " callbacks");
                }

                dispatched = true;
                invokeCallbacks(matchedEntries, topic, getMessageId(payloadJson), payloadInfo, wakeLockId);
            }
        }

        if(!dispatched) {
            //no callback will release the wakelock, so release it here.
            WakeLockHelper.releaseWakeLock(wakeLockId);
            if(Logger.logLevel <= 5) {
                Logger.warn("PubImplBase", "onNotification(), does not find any registered " +
                        "callbacks");
            }
        }
    }

    /**
     * Returns the global watchers first, then the entries of only the first subscription found
     * whose yid and topic both equal the notification's, with null counting as equal to null.
     */
    private ArrayList<CallbackEntry> findCallbacks(String topic, String yid) {
        ArrayList<CallbackEntry> callbacks = new ArrayList<>();

        //null subscription is a global watcher
        if (listeners.get(null) != null) {
            callbacks.addAll(listeners.get(null));
        }

        if(topic == null && yid == null) {
            //only global watchers apply
            return callbacks;
        }

        //a yid without a topic matches subscriptions with an empty topic
        if (yid != null && topic == null) {
            // A topic without a yid is left as it is and matches subscriptions whose yid is null.
            topic = "";
        }
        for (Subscription subscription : listeners.keySet()) {
            if (subscription != null && equalsNullable(subscription.getYid(), yid) &&
                    equalsNullable(subscription.getTopic(), topic)) {
                if(listeners.get(subscription) != null) {
                    callbacks.addAll(listeners.get(subscription));
                }

                break;
            }
        }

        return callbacks;
    }

    /**
     * Treats two nulls as equal and null versus any string as unequal.
     */
    private static boolean equalsNullable(String str1, String str2) {
        return str1 == null ? str2 == null : str1.equals(str2);
    }

    abstract JSONObject toPayloadJson(Bundle bundle);

    abstract String getPayloadMessage(Bundle bundle);

    abstract JSONObject getPayloadInfo(JSONObject payloadJson);

    static String getMessageId(JSONObject payload) {
        return getMetaInfo(payload, "mid");
    }

    static String getTopic(JSONObject payload) {
        return getMetaInfo(payload, "topic");
    }

    static String getYid(JSONObject payload) {
        return getMetaInfo(payload, "yid");
    }

    /**
     * Reads payload.meta[key] and returns null when payload is null or when the meta object or key
     * is missing, since the JSONException is caught and only logged.
     */
    private static String getMetaInfo(JSONObject payload, String key) {
        String value = null;
        if(payload != null) {
            try {
                value = payload.getJSONObject("meta").getString(key);
            } catch (JSONException ex) {
                if(Logger.logLevel <= 3) {
                    Logger.debug("PubImplBase", "getMetaInfo(), JSONExpcetion " + ex.getMessage());
                }
            }
        }

        return value;
    }
}
