/*
 * Starts LoadingActivity, tries to resolve an ad's install URL through its redirects within a time
 * limit, and then calls StoreIntents with either the resolved URL or the package name. configure
 * fills the shared fields and starts the sequence. TimeoutThread starts a ResolveThread, whose
 * ResolveCallback may set finalUrl. TimeoutThread then waits up to timeoutMillis from startTime
 * and posts a message to handler, which calls launchInstaller on the handler's thread.
 */
package com.yahoo.mobile.client.share.android.ads.core.events;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;

import com.yahoo.mobile.client.share.android.ads.core.AdContext;
import com.yahoo.mobile.client.share.android.ads.core.AdKind;
import com.yahoo.mobile.client.share.android.ads.core.AdLayout;
import com.yahoo.mobile.client.share.android.ads.core.LoadingActivity;
import com.yahoo.mobile.client.share.android.ads.core.Logger;
import com.yahoo.mobile.client.share.android.ads.core.loader.AdRequestManager;
import com.yahoo.mobile.client.share.android.ads.core.util.AdUrlMacros;

public class InstallerLauncher
{

    /**
     * Set by ResolveCallback only for a status accepted by isRedirectStatus and a non-empty URL;
     * while it is null, launchInstaller falls back to appId.
     */
    protected String finalUrl;
    AdKind adUnit;
    private long delay;
    private Context context;
    AdRequestManager controller;
    Handler handler;
    private String appId;
    String installUrl;
    Logger logger;
    private AdLayout adParams;
    long startTime;
    /**
     * Total budget for resolving, counted from startTime, not from when TimeoutThread begins
     * waiting.
     */
    long timeoutMillis;
    boolean trackingFlag;

    public InstallerLauncher()
    {
        // TimeoutHandler's no-argument Handler constructor binds it to the creating thread's
        // Looper, so an InstallerLauncher must be built on a thread that has one, and
        // launchInstaller later runs on that thread.
        handler = new TimeoutHandler(this);
    }

    public void configure(Context context1, AdContext adcontext, AdKind adunit, AdLayout adparams, long l)
    {
        // The timeout comes from the ad's interaction count. The context must be an Activity,
        // because launchInstaller casts it when starting the activity monitor.
        timeoutMillis = adunit.getInteraction().getCount();
        controller = (AdRequestManager)adcontext;
        logger = adcontext.getLogger();
        adUnit = adunit;
        adParams = adparams;
        trackingFlag = true;
        delay = l;
        context = context1;
        startLoading();
    }

    private void startLoading()
    {
        appId = adUnit.getPackageName();
        installUrl = AdUrlMacros.fillAdPosition(adUnit.getBody(), adParams);
        Intent intent = new Intent(context, LoadingActivity.class);
        IntentLauncher.startIntent(context, intent);
        // startTime is taken after LoadingActivity is launched and before the thread starts, so
        // both the wait and the logged times count from here.
        startTime = System.currentTimeMillis();
        (new TimeoutThread(this)).start();
    }

    protected void launchInstaller()
    {
        long l = System.currentTimeMillis() - startTime;
        logger.logWarning("ymad2", (new StringBuilder()).append("[hpasm] tt: ").append(l).toString());
        Intent intent = new Intent("com.yahoo.mobile.client.share.android.ads.core.ACTION_HIDE_LOADING");
        intent.addCategory("android.intent.category.DEFAULT");
        // The hide-loading broadcast goes out before either store call, whichever branch follows.
        context.sendBroadcast(intent);
        logger.logWarning("ymad2", (new StringBuilder()).append("[hpasm] murl: ").append(finalUrl).toString());
        if(finalUrl != null)
        {
            logger.logWarning("ymad2", (new StringBuilder()).append("[installer:hpasm] launching using finalURL: ").append(finalUrl).toString());
            controller.getActivityMonitorRef().startMonitor((Activity)context, adUnit);
            l = StoreIntents.openStore(context, Uri.parse(finalUrl));
            if(l != 0L)
                controller.getEventLogger().onLoad(adUnit, 1002, String.valueOf(delay), finalUrl, trackingFlag);
            else
                controller.getEventLogger().onLoad(adUnit, 1006, String.valueOf(delay), finalUrl, trackingFlag);
        } else
        {
            logger.logWarning("ymad2", (new StringBuilder()).append("[installer:hpasm] launching using appId: ").append(appId).toString());
            controller.getActivityMonitorRef().startMonitor((Activity)context, adUnit);
            l = StoreIntents.openStoreProduct(context, 2, appId);
            if(l != 1L)
                controller.getEventLogger().onLoad(adUnit, 1003, String.valueOf(delay), installUrl, trackingFlag);
            else
                controller.getEventLogger().onLoad(adUnit, 1007, String.valueOf(delay), installUrl, trackingFlag);
        }
    }

    /**
     * Accepts 200, 301, 302 and 303; every other code is rejected, including 307 and the -1 that
     * ResolveCallback uses for a null code.
     */
    protected boolean isRedirectStatus(int i)
    {
        boolean flag;
        switch(i)
        {
        default:
            flag = false;
            break;

        case 301:
        case 302:
        case 303:
        case 200:
            flag = true;
            break;
        }
        return flag;
    }





}
