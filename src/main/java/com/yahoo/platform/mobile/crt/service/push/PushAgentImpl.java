/*
 * Connects the TCP push client, the notification handler and the agent process. The constructor
 * builds the registration config for the configured environment, uses one TcpPushImpl as both
 * registrar and push client, and queues device registration. startCount starts the agent on its
 * first rise and schedules a delayed stop on reaching zero. Broadcasts carrying this package's
 * notification action become NotificationTasks with a wake lock; all other broadcasts become
 * BroadcastTasks.
 */
package com.yahoo.platform.mobile.crt.service.push;

import android.content.Context;
import android.os.Bundle;

import com.yahoo.platform.mobile.common.AgentController;
import com.yahoo.platform.mobile.logging.Logger;
import com.yahoo.platform.mobile.common.RegistrationConfig;

class PushAgentImpl extends PushServiceBase implements SubscriptionListener, EventListener,
        PushEventListener {
    /**
     * Indexed by config.environment.ordinal(), so there must be one entry per environment value in
     * ordinal order; CONFIG_URLS follows the same rule.
     */
    private static final String[] REGISTER_URLS = new String[] {
        "https://stage.android.register.push.mobile.yahoo.com:443/reg/device/",
        "https://stage.android.register.push.mobile.yahoo.com:443/reg/device/",
        "https://android.register.push.mobile.yahoo.com:443/reg/device/"
    };

    private static final String[] CONFIG_URLS = new String[] {
            "https://stage.android.register.push.mobile.yahoo.com:443/config/",
            "https://stage.android.register.push.mobile.yahoo.com:443/config/",
            "https://android.register.push.mobile.yahoo.com:443/config/"
    };

    RegistrationConfig registerConfig = new RegistrationConfig(0);
    TcpPushImpl registrar;
    int startCount;

    private final String notifAction;
    PushAgentImpl(Context context, PushConfig config) {
        super(context, config);

        registerConfig.setRegisterUrl(REGISTER_URLS[config.environment.ordinal()]);
        registerConfig.setConfigUrl(CONFIG_URLS[config.environment.ordinal()]);
        registerConfig.setDebug(config.debug);
        registerConfig.setAppId(context.getPackageName());

        registrar = new TcpPushImpl(context, config.environment, this);
        pushClient = registrar;
        dispatcher = new NotificationHandler(context, this);
        notifAction = "com.yahoo.snp.android.notif." + context.getPackageName();

        // Called after pushClient is assigned, since RegisterDeviceTask reads owner.pushClient.
        registerPush();
    }

    @Override
    public void onSubscriptionsChanged() {
        if (startCount == 0) {
            AgentController.startAgent(context, registerConfig);
        }

        ++startCount;

        if (Logger.logLevel <= 3) {
            Logger.debug("RTPushImpl", "Agent.start() : " + startCount);
        }
    }

    @Override
    public void onSyncComplete() {
        onSubscriptionsRemoved(1);
    }

    @Override
    public void onSubscriptionsRemoved(int count) {
        // Example: startCount 3 and count 2 leaves 1; count 5 clamps it to 0 and schedules a stop
        // one second later.
        if (startCount <= count) {
            startCount = 0;
            postDelayed(new DelayedStopTask(this, this), 1000);
        } else {
            startCount -= count;
        }

        if (Logger.logLevel <= 3) {
            Logger.debug("RTPushImpl", "Agent.stop() : " + startCount);
        }
    }

    @Override
    public void handleMessage(String action, Bundle extras) {
        if (notifAction.equals(action)) {
            // The wake lock is taken before posting so the device stays awake until onNotification
            // or the last callback releases it by this id.
            int wakeLockId = WakeLockHelper.acquireWakeLock(context, "RTPushImpl");
            post(new NotificationTask(this, this, new Object[0], extras, wakeLockId));
        } else {
            //handle the other broadcast actions
            post(new BroadcastTask(this, this, new Object[0], action, extras));
        }
    }
}
