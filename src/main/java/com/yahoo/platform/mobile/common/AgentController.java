package com.yahoo.platform.mobile.common;

import android.content.Context;
import android.content.Intent;

/**
 * Starts and stops the push agent, the separate service that keeps the TCP push connection. The
 * agent is not part of this app: a plain stand-in that hands the agent its registration by a
 * broadcast in this app's package and keeps whether it was asked to run.
 */
public class AgentController {
    static volatile boolean running;

    public static void startAgent(Context context, RegistrationConfig config) {
        running = true;
        context.sendBroadcast(new Intent("com.yahoo.snp.android.START").setPackage(context.getPackageName())
                .putExtra("registerUrl", config.registerUrl).putExtra("configUrl", config.configUrl)
                .putExtra("appId", config.appId).putExtra("debug", config.debug));
    }

    public static void stopAgent(Context context) {
        running = false;
        context.sendBroadcast(new Intent("com.yahoo.snp.android.STOP").setPackage(context.getPackageName()));
    }
}
