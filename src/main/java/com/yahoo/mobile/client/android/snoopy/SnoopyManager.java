/*
 * Pushes base parameters to every registered event handler and starts a task that loads partner
 * information and adds partner parameters to the same handlers. The environment, SDK version and
 * optional flurry id are sent during construction. The partner setup runs later on its own thread,
 * or on the main looper in test mode. The partner manager is a static field shared by all
 * instances and guarded by the class lock.
 */
package com.yahoo.mobile.client.android.snoopy;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.yahoo.mobile.client.android.snoopy.partner.PartnerManager;

import java.util.List;

public class SnoopyManager {

    Environment environment;
    String version;
    List<EventHandler> listeners;
    String flurryId;
    LogLevel logLevel;

    private static PartnerManager partnerManager; //holds partner information

    public SnoopyManager(Context ctx, List<EventHandler> listeners, Environment environment, LogLevel logLevel, String flurryId) {
       this(ctx, listeners, environment, logLevel, flurryId, false);
	}

    SnoopyManager(Context ctx, List<EventHandler> listeners, Environment environment, LogLevel logLevel, String flurryId, boolean testMode) {
        this.environment = environment;
        this.version = "3.1.2";
        this.logLevel = logLevel;
        this.listeners = listeners;
        this.flurryId = flurryId;

        Runnable initTask = new InitTask(this, ctx, logLevel);
        // Test mode posts to the main looper instead of starting a new thread. Either way the
        // constructor does not wait for the task to run.
        if (testMode) {
            //Posting the Runnable to the main Looper
            new Handler(Looper.getMainLooper()).post(initTask);
        } else {
            Thread t = new Thread(initTask, "YInitPartnerSDK");
            t.start();
        }

        // Base parameters are sent at once, without waiting for the partner task.
        addBaseParams();
    }

    public static PartnerManager getPartnerManager() {
        synchronized (SnoopyManager.class) {
            return partnerManager;
        }
    }

    void initPartnerManager(Context ctx, LogLevel logLevel) {
        try {
            // On failure the static field keeps its earlier value, possibly null, and
            // addPartnerParams then sends nothing.
            partnerManager = PartnerManager.getInstance(ctx, logLevel);
        } catch (Exception e) {
            Log.e("$NPYEnvironment", "Error while initializing the Partner Manager. Default to no partner.");
        }
    }

    private void addBaseParams() {
        putParam("at", environment.toString());
        putParam("snsdkver", version);
        if (flurryId != null) {
            putParam("flurry", flurryId);
        }
    }

    private void putParam(String key, String value) {
        for (EventHandler handler : listeners) {
            handler.logBatchParam(key, value);
        }
    }

    final void addPartnerParams() {
        if (partnerManager != null) {
            // Partner and campaign ids are sent only for partner or preinstalled installs, and
            // each is skipped when null.
            if (partnerManager.isPartnerInstall() || partnerManager.isPreinstalled()) {
                String partnerId = partnerManager.getPartnerId();
                if (partnerId != null) {
                    putParam("prtr", partnerId);
                }
                String campaignId = partnerManager.getCampaignId();
                if (campaignId != null) {
                    putParam("prtr_cpn", campaignId);
                }
            }

            //always send the referrer
            String referrer = partnerManager.getInstallReferrer();
            if (referrer != null) {
                putParam("referrer", referrer);
            }
        }
    }
}
