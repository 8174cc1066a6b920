/*
 * Base of the push service: each public request is wrapped in a Task and handed to post, so the
 * work runs in the tasks' execute methods rather than in the caller. Subscription changes go to
 * pushClient and listener registrations go to dispatcher, so the subclass must assign both fields
 * before any of these tasks executes. The interface methods delegate to the looper-taking forms
 * with a null looper.
 */
package com.yahoo.platform.mobile.crt.service.push;

import android.content.Context;
import android.os.Looper;

import java.util.List;
import java.util.Map;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.yahoo.platform.mobile.logging.Logger;
import com.yahoo.platform.mobile.crt.DomainObject;

abstract class PushServiceBase extends DomainObject implements PushEventListener {
    protected Context context;
    protected RtSubscriptionBase pushClient;
    protected NotificationDispatcher dispatcher;

    /**
     * Logging is configured from config.debug first, then preference setup is queued; the subclass
     * fields are not yet assigned at this point.
     */
    PushServiceBase(Context context, PushConfig config) {
        this.context = context;

        Logger.setAppId(context.getPackageName());
        if (config.debug) {
            Logger.enableDebug(context);
        } else {
            Logger.disableDebug();
        }

        initPreferences();
    }

    private void initPreferences() {
        post(new PreferencesInitTask(this, this));
    }

    @Override
    public void onUnwatch(Subscription subscription, ResultListener callback) {
        unwatch(subscription, callback, null);
    }

    public void unwatch(Subscription subscription, ResultListener callback, Looper looper) {
        post(new UnwatchTask(this, this, new Object[0], subscription, callback, looper));
    }

    @Override
    public void onWatch(Subscription subscription, ResultListener callback) {
        watch(subscription, callback, null);
    }

    public void watch(Subscription subscription, ResultListener callback, Looper looper) {
        post(new WatchTask(this, this, new Object[0], subscription, callback, looper));
    }

    @Override
    public void onWatchNotifications(List<String> topics, MessageListener callback) {
        watchNotifications(topics, callback, null);
    }

    public void watchNotifications(List<String> topics, MessageListener callback, Looper looper) {
        post(new WatchNotificationsTask(this, this, new Object[0], topics, callback, looper));
    }

    @Override
    public void onNotificationsUnwatched(MessageListener listener) {
        post(new UnwatchNotificationsTask(this, this, new Object[0], listener));
    }

    /**
     * The map goes through RequestAppTokenTask, which strips reserved keys before calling
     * setAttributes.
     */
    @Override
    public void onRequestAppToken(Map<String, String> data, ResultListener callback) {
        post(new RequestAppTokenTask(this, this, new Object[0], data, callback));
    }

    /**
     * True only when Play Services reports SUCCESS; any other status gives false.
     */
    static boolean isPlayServicesAvailable(Context context) {
        return GooglePlayServicesUtil.isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS;
    }

    protected void registerPush() {
        post(new RegisterDeviceTask(this, this));
    }
}
